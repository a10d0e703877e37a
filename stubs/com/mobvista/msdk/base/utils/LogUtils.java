// Stand-in for the MobVista SDK's LogUtils: writes to Android's log.
package com.mobvista.msdk.base.utils;

import android.util.Log;

public final class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
