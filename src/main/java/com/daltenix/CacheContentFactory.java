/*
 * Builds content objects from JSON: video entries get local caching, image-button entries are
 * constructed directly, and other types go to the parent factory. A cached copy replaces a video's
 * remote URL; otherwise a download into the video cache directory is started and watched by a
 * TimeoutTask thread.
 */
package com.daltenix;

import cache.CachedFileLocator;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrinia.sdk.provider.VideoCacheProvider;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import download.FileDownloadTask;

public class CacheContentFactory extends DalteNixContentFactory {
    @Override
    public DalteNixContent contentFromJSONObject(JSONObject data) throws CraftARSDKException {
        switch (DalteNixContentBase.contentTypeFromJSON(data)) {
            case 1: {
                // optString yields an empty string for a missing key, so a video without a URL
                // skips all caching and is built from the data unchanged.
                String url = data.optString("video_url").trim();
                if (!TextUtils.isEmpty(url)) {
                    File file = CachedFileLocator.findCachedFile(url);
                    if (file != null) {
                        try {
                            // Swaps the remote address for the local path; if the put fails, the
                            // remote URL is kept.
                            data.putOpt("video_url", file.getAbsolutePath());
                        } catch (JSONException ignore) {
                            //ignore
                        }
                    } else {
                        File cdir = VideoCacheProvider.cacheDir;
                        File videoFile = new File(cdir, url.substring(url.lastIndexOf('/')));
                        FileDownloadTask task = new FileDownloadTask();
                        if (videoFile.exists()) {
                            // A file already at this path is not downloaded again: cancelling
                            // before execute makes isCancelled() true below, so no timeout thread
                            // is started, and video_url still holds the remote URL.
                            task.cancel(true);
                        } else {
                            if (!videoFile.getParentFile().exists()) {
                                videoFile.getParentFile().mkdirs();
                            }
                            task.outputFile = videoFile;
                        }
                        final AsyncTask fileAsyncTask = task.execute(url);
                        if (!fileAsyncTask.isCancelled()) {
                            Thread thread = new Thread(new com.talrinia.sdk.TimeoutTask(12, fileAsyncTask));
                            thread.start();
                        }
                    }
                }
                return new ContentVideo(data);
            }
            case 3:
                return new ContentImageButton(data);
            default:
                return super.contentFromJSONObject(data);
        }
    }
}
