/*
 * Checks two analytics internals: cancelling a WrappedFuture while its task runs, and an
 * EventHandler given a Pair update that has flag set and no map. The first test runs the future on
 * its own thread and waits for the task to start. It then cancels with interrupt and waits for the
 * task's sleep to be interrupted. The 10-second timeout ends the test if the 60-second sleep is
 * never interrupted.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPartsTest {
    @Test(timeout = 10000)
    public void aRunningFutureCanBeCancelledOnceAndADoneOneNot() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch interrupted = new CountDownLatch(1);
        PrioritizedFuture future = new WrappedFuture(new TaskExecutor(null, false) { }, () -> {
            started.countDown();
            try {
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
        });
        new Thread(future).start();
        started.await();
        // The first cancel succeeds, and the interrupted latch proves the running thread was
        // interrupted. The second cancel returns false because the future is already done.
        assertTrue(future.cancel(true));
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
        assertFalse(future.cancel(true));
    }

    @Test
    public void anIdentifierUpdateWithoutItsMapSendsNothing() {
        Pair update = new Pair();
        update.flag = true;
        // There is no assert: the test passes when accept returns without throwing.
        new EventHandler(4).accept(update);
    }
}
