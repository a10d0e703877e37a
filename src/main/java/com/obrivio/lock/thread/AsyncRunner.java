/*
 * Runs Runnables on one lazily started background HandlerThread or posts them to the main thread.
 * init builds the shared static handlers once; runDelayed calls it first, while runOnMainThread
 * makes its own main Handler when needed.
 */
package com.obrivio.lock.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import com.obrivio.lock.util.CpuCoreUtil;

public class AsyncRunner {

	private static HandlerThread workerThread;
	private static Handler workerHandler;
	private static Handler mainHandler;
	private static MessageQueue messageQueue;
	private static int threadCount = 1;
	private static DefaultTask worker;

	private static boolean initialized = false;

	/**
	 * Sets up only on the first call; later calls return at once. The first call may come from any
	 * thread, since the queue kept is the main thread's.
	 */
	public static void init() {
		if (!initialized) {
			// Cores minus one, clamped to 1..6: 8 cores give 6, and 1 core gives 1.
			threadCount = CpuCoreUtil.getCoreCount() - 1;
			threadCount = threadCount <= 0 ? 1 : threadCount;
			threadCount = threadCount > 6 ? 6 : threadCount;

			worker = new DefaultTask();
			workerThread = new HandlerThread("gamehall-single-async-thread");
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper());
			mainHandler = new Handler(Looper.getMainLooper());
			messageQueue = Looper.getMainLooper().getQueue();
			initialized = true;
		}
	}

	public static void runOnMainThread(Runnable task) {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(task);
	}

	public static void runDelayed(Runnable task, long delay) {
		init();
		// The delay is in milliseconds, and the task runs on the single worker thread.
		workerHandler.postDelayed(task, delay);
	}

	private static class DefaultTask extends RunnableTaskBase {

	}

	static final class IdleTask implements MessageQueue.IdleHandler {
		Runnable runnable;
		// 如果返回真，那么下次还会触发该方法
		@Override
		public final boolean queueIdle() {
			// Runs once when the main queue goes idle; runnable must be set before the task is
			// added.
			runnable.run();
			return false;
		}
	}

}
