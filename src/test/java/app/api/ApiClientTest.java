/*
 * Robolectric tests of ApiClient and ResponseCallback against the test backend from
 * testing.Backend. They check that a post reaches the server and its reply comes back on the main
 * thread, that lists and error replies arrive, and that a stopped server or an unusable reply
 * gives an empty JSONObject. They also check that an offline call gets the cached reply and that
 * planted log handlers see each call's messages. Each test waits with Backend.await until receive
 * has stored a reply.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import app.util.AppHelper;

import backend.BackendServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import kotlin.Unit;

import logging.LogRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Written by the callback and read by the test thread; AtomicReference makes the hand-off
     * visible across threads.
     */
    private final AtomicReference<JSONObject> reply = new AtomicReference<>();
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    /**
     * The callback every test passes in: it records the calling thread and the reply, then returns
     * Unit.INSTANCE, as a Kotlin function would.
     */
    private Object receive(Object json) {
        thread.set(Thread.currentThread());
        reply.set((JSONObject) json);
        return Unit.INSTANCE;
    }

    @Test
    public void postReachesTheServerAndTheReplyTheMainThread() throws Exception {
        BackendServer server = Backend.get();
        ApiClient.post(1, this::receive, new JSONObject().put("name", "Ana Ruiz").put("email", "ana.api@example.com"));
        Backend.await(() -> reply.get() != null);
        assertEquals(0, reply.get().getInt("error"));
        // The callback must run on the main looper's thread, not on a network thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertTrue(server.lastMailTo("ana.api@example.com").contains("Ana Ruiz"));
        // The server's mail has a field after its second ": " separator, and the reply must not
        // repeat that field.
        assertFalse(reply.get().toString().contains(server.lastMailTo("ana.api@example.com").split(": ")[2]));
    }

    @Test
    public void getReadsTheList() throws Exception {
        Backend.get();
        ApiClient.enqueue(6, this::receive, null);
        Backend.await(() -> reply.get() != null);
        assertEquals(3, reply.get().getJSONArray("products").length());
    }

    @Test
    public void errorReplyOfAPostIsDelivered() throws Exception {
        Backend.get();
        ApiClient.post(2, this::receive, new JSONObject().put("email", "nobody@example.com").put("password", "whatever1"));
        Backend.await(() -> reply.get() != null);
        assertEquals(1, reply.get().getInt("error"));
    }

    @Test
    public void serverDownDeliversAnEmptyObject() throws Exception {
        Backend.get();
        // Stopped after Backend.get so the call cannot connect; the finally block starts the
        // server again for later tests.
        Backend.stop();
        try {
            ApiClient.enqueue(4, this::receive, null);
            Backend.await(() -> reply.get() != null);
            assertEquals(0, reply.get().length());
        } finally {
            Backend.get();
        }
    }

    @Test
    public void withoutNetworkTheCachedReplyIsDelivered() throws Exception {
        Backend.get();
        ApiClient.enqueue(5, this::receive, null);
        Backend.await(() -> reply.get() != null);
        // getAndSet clears the slot, so the next await waits for the second reply rather than
        // passing at once on the first.
        String online = reply.getAndSet(null).toString();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server stopped too, the second reply can only match the
        // first if it is served from the earlier response.
        shadowOf(manager).setActiveNetworkInfo(null);
        Backend.stop();
        try {
            ApiClient.enqueue(5, this::receive, null);
            Backend.await(() -> reply.get() != null);
            assertEquals(online, reply.get().toString());
        } finally {
            Backend.get();
        }
    }

    @Test
    public void nonSuccessStatusOrABodyThatIsNoJsonObjectDeliversAnEmptyObject() throws Exception {
        Backend.get();
        // An endpoint that the server does not know answers 404.
        okhttp3.HttpUrl url = ((okhttp3.HttpUrl) ApiClient.baseUrl.getValue()).newBuilder().addPathSegment("missing").build();
        // ResponseCallback is driven directly, without ApiClient building the request, to show how
        // it handles a 404.
        ApiClient.client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new ResponseCallback(this::receive));
        Backend.await(() -> reply.get() != null);
        assertEquals(0, reply.get().length());
        // A picture answers 200 with a body that is no JSON.
        reply.set(null);
        // resolve with a leading slash replaces the whole path of the base URL.
        url = ((okhttp3.HttpUrl) ApiClient.baseUrl.getValue()).resolve("/images/post1.png");
        ApiClient.client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new ResponseCallback(this::receive));
        Backend.await(() -> reply.get() != null);
        assertEquals(0, reply.get().length());
    }

    @Test
    public void aPlantedLogTreeGetsEachMessageOfACall() throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://localhost/api/posts").build();
        ResponseCallback callback = new ResponseCallback(this::receive);
        // Plants one AppHelper of kind 16 as the only log handler; the finally block resets to an
        // empty array so other tests don't log through it.
        LogRegistry.handlers = new AppHelper[] {new AppHelper(16)};
        try {
            // Both callback methods are called by hand, with a made-up failure and a made-up 500
            // reply, so no network is involved.
            callback.onFailure(ApiClient.client.newCall(request), new IOException("down"));
            callback.onResponse(ApiClient.client.newCall(request), new okhttp3.Response.Builder().request(request)
                    .protocol(okhttp3.Protocol.HTTP_1_1).code(500).message("Error").body(okhttp3.ResponseBody.create(null, "oops")).build());
        } finally {
            LogRegistry.handlers = new AppHelper[0];
        }
        List<Integer> priorities = ShadowLog.getLogsForTag("AppHelper").stream().map(log -> log.type).collect(Collectors.toList());
        // ShadowLog keeps entries in order. Across the failure and the 500 reply, the handler must
        // have logged error, debug, warning, debug under its tag.
        assertEquals(Arrays.asList(Log.ERROR, Log.DEBUG, Log.WARN, Log.DEBUG), priorities);
    }
}
