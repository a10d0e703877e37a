// Stand-in for the charge-lock SDK's logger.
package com.obrivio.lock.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        log("ChargeLock", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
