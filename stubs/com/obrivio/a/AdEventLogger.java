// Stand-in for the Obrivio SDK's ad event log client: the event server is not rebuilt, so each record is logged here.
package com.obrivio.a;

import android.content.Context;
import android.util.Log;

public class AdEventLogger {
    public static final String TAG = "AdEventLogger";

    public static void log(Context context, String record) {
        Log.i(TAG, record);
    }
}
