/*
 * Runs the AR camera's own lifecycle: the finder that times out and shows a restart button, the
 * refresh, close and restart buttons, and pause and resume around that timeout. A further test
 * checks that a search ends at the licence check before any connection is made. Each test opens
 * the camera through Ar.camera() and moves the main looper's virtual clock with idle().
 * CraftARSDK.Instance().isFinding() and the frame's animation show whether the finder runs.
 */
package com.talrinia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.daltenix.CraftARSDK;
import com.daltenix.DalteNixCloudRecognition;
import com.talrinia.basf.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import testing.Ar;

@RunWith(RobolectricTestRunner.class)
public class EvdeMexCameraTest {
    /**
     * Advances the main looper's virtual clock by whole seconds and runs the tasks that fall due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void finderTimesOutAndRestartRefreshAndCloseAct() throws Exception {
        // The accelerometer is added so the camera can register a listener; the test then sees
        // that listener added on start and removed after destroy.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<EvdeMexCamera> controller = Ar.camera();
        EvdeMexCamera camera = controller.get();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        View restart = camera.findViewById(R.id.evdemex_restart_finder);
        assertNotNull(camera.cameraFrame.getAnimation());
        assertTrue(CraftARSDK.Instance().isFinding());
        // Nine seconds leave the restart button hidden and two more show it, so the finder timeout
        // lies between 9 and 11 seconds; at the timeout finding stops and the frame animation is
        // dropped.
        idle(9);
        assertEquals(View.GONE, restart.getVisibility());
        idle(2);
        assertEquals(View.VISIBLE, restart.getVisibility());
        assertFalse(CraftARSDK.Instance().isFinding());
        assertEquals(null, camera.cameraFrame.getAnimation());
        // after a timeout refresh acts as restart
        camera.findViewById(R.id.evdemex_refresh).performClick();
        assertEquals(View.GONE, restart.getVisibility());
        assertTrue(CraftARSDK.Instance().isFinding());
        // A refresh while finding clears lastItemId.
        camera.lastItemId = "seen";
        camera.findViewById(R.id.evdemex_refresh).performClick();
        assertEquals(null, camera.lastItemId);
        camera.findViewById(R.id.evdemex_close).performClick();
        assertTrue(camera.isFinishing());
        assertFalse(CraftARSDK.Instance().isFinding());
        // Running the rest of the lifecycle must unregister every sensor listener.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void pauseHoldsTheTimeoutAndResumeReArmsOrRefreshes() throws Exception {
        ActivityController<EvdeMexCamera> controller = Ar.camera();
        View restart = controller.get().findViewById(R.id.evdemex_restart_finder);
        // Twenty seconds while paused do not time the finder out.
        controller.pause();
        idle(20);
        assertEquals(View.GONE, restart.getVisibility());
        controller.resume();
        // Ten seconds after resume do, so the paused time is not counted toward the timeout.
        idle(10);
        assertEquals(View.VISIBLE, restart.getVisibility());
        // timed out while away: resume refreshes, which restarts
        controller.pause().resume();
        assertEquals(View.GONE, restart.getVisibility());
        assertTrue(CraftARSDK.Instance().isFinding());
    }

    @Test
    public void searchStopsAtTheLicenceCheckBeforeSending() throws Exception {
        // Counts every connection made to the recognition address, TLS or not.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free loopback port; 50 is the accept backlog.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Accepts and closes each connection before counting it; server.close() makes accept()
        // throw, which ends the thread.
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    server.accept().close();
                    requests.incrementAndGet();
                }
            } catch (IOException closed) {
            }
        });
        acceptor.start();
        // Points recognition at this socket, so any request the SDK sent would be counted.
        System.setProperty("ar.recognition.url", "https://127.0.0.1:" + server.getLocalPort() + "/recognizeImage");
        EvdeMexCamera camera = Ar.camera().get();
        // The search's failure shows as the recognition singleton's last error, which names the
        // security check; no token is set and no connection is made, yet the camera stays open and
        // keeps finding.
        Ar.await(() -> DalteNixCloudRecognition.Instance().getLastError() != null);
        assertTrue(DalteNixCloudRecognition.Instance().getLastError().getErrorMessage().contains("com.evdemex.security"));
        assertEquals("", EvdeMex.securityToken);
        assertEquals(0, requests.get());
        assertFalse(camera.isFinishing());
        assertTrue(CraftARSDK.Instance().isFinding());
        server.close();
    }
}
