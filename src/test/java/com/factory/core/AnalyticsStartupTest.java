/*
 * Checks that analytics has started once the test process is up and that runAsync runs a task
 * within 10 seconds. It then polls the frames file in the app's files directory until it contains
 * the location key, and checks that no log line mentions SafeRunnable.
 */
package com.factory.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.AnalyticsCore;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The analytics SDK starts once a process, so this class holds its one test. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartupTest {
    @Test
    public void analyticsStartupTasksFinishAndWriteTheirFrames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is already set before the test calls anything, so startup happened while the
        // application was created.
        assertTrue(AnalyticsCore.initialized.get());
        CountDownLatch done = new CountDownLatch(1);
        AnalyticsCore.getInstance().runAsync(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        File frames = new File(app.getFilesDir(), ".yflurryframes");
        // The providers' frames arrive from their own threads.
        long end = System.currentTimeMillis() + 10000;
        while (!read(frames).contains("fl.report.location.enabled") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(read(frames).contains("fl.report.location.enabled"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> String.valueOf(log.msg).contains("SafeRunnable")));
    }

    private static String read(File file) throws Exception {
        // ISO-8859-1 maps each byte to one char, so a binary file can be searched for ASCII keys
        // without decode errors; a missing file reads as "".
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "ISO-8859-1") : "";
    }
}
