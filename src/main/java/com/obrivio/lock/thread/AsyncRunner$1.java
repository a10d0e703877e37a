package com.obrivio.lock.thread;

import android.os.MessageQueue;

final class AsyncRunner$1 implements MessageQueue.IdleHandler {
	Runnable runnable;
	// 如果返回真，那么下次还会触发该方法
	@Override
	public final boolean queueIdle() {
		// runnable must be set before this is registered, or this line throws.
		runnable.run();
		// Returning false makes it run only once per registration.
		return false;
	}
}
