// Stand-in for the Obrivio SDK's log helper: writes to the Android log.
package com.obrivio;

import android.util.Log;

public class LogUtil {
    public static void out(String tag, String msg) {
        out(tag, msg, Log.INFO);
    }

    public static void out(String tag, String msg, int priority) {
        Log.println(priority, tag, msg);
    }
}
