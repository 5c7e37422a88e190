/*
 * On a tap, opens the full-screen video player from the start with a link chosen from the
 * configured URL or the video's hyperlink, then records a "video" analytics event.
 */
package app.ar.listeners;

import android.text.TextUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

public final class VideoClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String url;
    public final DalteNixContentVideo video;
    public final String label;
    public final boolean reportEvents;

    public VideoClickListener(EvdeMexCamera camera, String url, DalteNixContentVideo video, String label, boolean shouldSendAnalytics) {
        this.camera = camera;
        this.url = url;
        this.video = video;
        this.label = label;
        reportEvents = shouldSendAnalytics;
    }

    @Override
    public final void onClick(DalteNixContent c) {
        String link = url;
        // Falls back to the video's mHyperlinkUrl only when the configured URL is null or empty
        // and a video was given; otherwise the empty value is passed on as is.
        if(TextUtils.isEmpty(link) && video != null)
            link = video.mHyperlinkUrl;
        // Position 0 starts playback at the beginning.
        camera.openFullScreenVideo(0, link);
        EvdeMexCamera.sendAnalytics(camera, label, "video", reportEvents);
    }
}
