// Stand-in for the Obrivio SDK's task executor: runs each task in turn on the main looper.
package com.obrivio.impl.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutor {
    public static final Executor EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
}
