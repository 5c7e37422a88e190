/*
 * Plays video in a VideoView whose measured size keeps the video's aspect ratio. setVideoURI
 * starts a background thread that reads the width and height from metadata, falls back to a
 * decoded frame's size, sets sizeKnown and posts requestLayout to the UI thread. onMeasure keeps
 * the default measuring until sizeKnown is true and afterwards fits the video's ratio inside the
 * allowed size.
 */
package com.talrinia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AspectRatioVideo extends VideoView {

    public int videoWidth = -1;
    public int videoHeight = -1;

    /**
     * The worker thread writes the dimensions before this volatile flag, so once onMeasure reads
     * true it also sees those widths and heights.
     */
    public volatile boolean sizeKnown = false;

    @Override
    public final void setVideoURI(final Uri uri, final Map<String, String> headers) {
        super.setVideoURI(uri, headers);

        // Reading the size may fetch the video over the network, so it runs off the UI thread and
        // the layout is redone once it is known.
        new Thread(() -> {
            MediaMetadataRetriever retriever = null;
            try {
                // A null scheme becomes "", which falls to the default branch where the URI string
                // is used directly.
                String scheme = uri.getScheme() != null ? uri.getScheme() : "";

                retriever = new MediaMetadataRetriever();

                switch (scheme) {
                    case "http":
                    case "https":
                        // Network sources receive the caller's headers, or an empty map when none
                        // were given.
                        retriever.setDataSource(uri.toString(), headers != null ? headers : new HashMap<String, String>());
                        break;
                    case "content":
                    case "file":
                        retriever.setDataSource(getContext(), uri);
                        break;
                    default:
                        retriever.setDataSource(uri.toString());
                        break;
                }

                try {
                    // extractMetadata returns null for a missing key, which makes parseInt throw
                    // and leaves that field unchanged, so the check below falls back to a frame.
                    videoWidth = Integer.parseInt(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Integer.parseInt(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (NumberFormatException ignored) {
                }

                if (videoWidth <= 0 || videoHeight <= 0) {
                    Bitmap frame = retriever.getFrameAtTime();
                    if (frame != null) {
                        videoWidth = frame.getWidth();
                        videoHeight = frame.getHeight();
                    }
                }

                if (videoWidth > 0 && videoHeight > 0) {
                    sizeKnown = true;
                }

            } catch (Exception ignored) {
                // the video size is optional; without it the default measuring is used
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException ignored) {
                        // nothing left to free
                    }
                }
            }
            // Runs after any caught Exception too, so the view always re-measures on the UI
            // thread; without a size it keeps the default measuring.
            post(this::requestLayout);
        }).start();
    }

    public AspectRatioVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!sizeKnown) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);

            // Compares the two ratios by cross-multiplying instead of dividing: a 1920x1080 video
            // offered 1000x1000 gives 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 =
            // 562 and the width stays 1000.
            if ((videoWidth * height) > (width * videoHeight)) {
                height = width * videoHeight / videoWidth;
            } else if ((videoWidth * height) < (width * videoHeight)) {
                width = height * videoWidth / videoHeight;
            }
            setMeasuredDimension(width, height);
        }
    }

}
