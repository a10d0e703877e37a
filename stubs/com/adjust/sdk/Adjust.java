// Stand-in for Adjust attribution: logs what it is told.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config.environment + " token=" + config.appToken);
    }
}
