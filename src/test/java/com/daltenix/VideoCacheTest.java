/*
 * Exercises the video cache against a local HttpServer on a free port, which serves a 100000-byte
 * array under /v/ and counts every request. Tests check four things. The first content request for
 * a URL gives the remote URL and starts caching, and later requests and the full-screen player use
 * the cached file. A short download leaves nothing behind. A cached copy is found by the last path
 * segment of a URL.
 */
package com.daltenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cache.CachedFileLocator;

import com.sun.net.httpserver.HttpServer;
import com.talrinia.sdk.FullScreenVideoActivity;
import com.talrinia.sdk.provider.VideoCacheProvider;

import download.FileDownloadTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import launcher.LauncherSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ar;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {
    private final byte[] video = new byte[100000];
    /**
     * Counts hits on /v/, so the first test can prove the video was fetched only once.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        LauncherSession.installProviders(RuntimeEnvironment.getApplication());
        // Port 0 picks a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v/", exchange -> {
            downloads.incrementAndGet();
            boolean broken = exchange.getRequestURI().getPath().endsWith("broken.mp4");
            // a broken download announces more than it sends, then the connection drops
            exchange.sendResponseHeaders(200, broken ? video.length * 2 : video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds content the way the app does: through the factory, from a JSON object with type
     * "video" and the URL.
     */
    private static DalteNixContentVideo content(String url) throws Exception {
        return (DalteNixContentVideo) new CacheContentFactory().contentFromJSONObject(new JSONObject().put("type", "video").put("video_url", url));
    }

    @Test
    public void aVideoIsDownloadedOnceThenPlayedFromTheCache() throws Exception {
        // One nonzero byte, so the file comparison also checks where the bytes land.
        video[7] = 7;
        // The first call still answers with the remote URL while the file downloads. Once the file
        // exists, the same URL gives the cached absolute path.
        assertEquals(base + "clip.mp4", content(base + "clip.mp4").mVideoUri);
        File cached = new File(VideoCacheProvider.cacheDir, "clip.mp4");
        Ar.await(cached::exists);
        assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
        assertEquals(cached.getAbsolutePath(), content(base + "clip.mp4").mVideoUri);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class).putExtra("EXTRA_VIDEO_PATH", base + "clip.mp4");
        FullScreenVideoActivity activity = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        assertEquals("file://" + cached.getAbsolutePath(), shadowOf(activity.videoView).getVideoURIString());
        assertEquals(1, downloads.get());
    }

    @Test
    public void aBrokenDownloadLeavesNoFileBehind() throws Exception {
        // Runs FileDownloadTask directly into the cache directory. After the truncated transfer,
        // the result is null, the directory is empty, and the locator finds nothing.
        FileDownloadTask task = new FileDownloadTask();
        task.outputFile = new File(VideoCacheProvider.cacheDir, "broken.mp4");
        task.execute(base + "broken.mp4");
        Ar.await(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertNull(task.get(1, TimeUnit.SECONDS));
        assertEquals(0, VideoCacheProvider.cacheDir.list().length);
        assertNull(CachedFileLocator.findCachedFile(base + "broken.mp4"));
    }

    @Test
    public void aCachedCopyIsFoundByTheLastSegmentOfAnyUrl() throws Exception {
        File copy = new File(VideoCacheProvider.cacheDir, "poster.mp4");
        Files.write(copy.toPath(), video);
        // A file named like the last segment matches from any host and path. A URL ending in a
        // slash does not match, and neither does a different name.
        assertEquals(copy, CachedFileLocator.findCachedFile("https://cdn.example/a/b/poster.mp4"));
        assertNull(CachedFileLocator.findCachedFile("https://cdn.example/a/poster.mp4/"));
        assertNull(CachedFileLocator.findCachedFile("https://cdn.example/a/other.mp4"));
    }
}
