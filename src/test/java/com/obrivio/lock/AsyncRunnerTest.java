/*
 * Checks that AsyncRunner.runOnMainThread runs its task on the main looper's thread. It also
 * checks that runDelayed runs its task on the thread named "gamehall-single-async-thread", and
 * only after the delay, even when the first delayed task comes from a thread with no Looper.
 */
package com.obrivio.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.obrivio.lock.thread.AsyncRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncRunnerTest {

    @Test
    public void runsOnTheMainThreadAndOnTheWorkerAfterTheDelay() throws Exception {
        final Thread[] ran = new Thread[2];
        AsyncRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread();
            }
        });
        // idle runs the tasks queued on the paused main looper, so ran[0] is set before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran[0]);

        // The first delayed task comes from a plain thread, which has no Looper.
        ReflectionHelpers.setStaticField(AsyncRunner.class, "initialized", false);
        final CountDownLatch done = new CountDownLatch(1);
        Thread caller = new Thread(() -> AsyncRunner.runDelayed(new Runnable() {
            @Override
            public void run() {
                ran[1] = Thread.currentThread();
                done.countDown();
            }
        }, 5000));
        caller.start();
        // Joining means runDelayed has returned before the waits below begin.
        caller.join();
        // After 200 real milliseconds the task is expected not to have run, because Robolectric's
        // clock has not yet moved the 5000 ms.
        assertTrue(!done.await(200, TimeUnit.MILLISECONDS));
        // Moving the simulated clock past the delay is expected to release the task.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("gamehall-single-async-thread", ran[1].getName());
    }
}
