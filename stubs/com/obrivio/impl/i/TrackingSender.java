// Stand-in for the Obrivio SDK's tracking client: the tracking server is not rebuilt, so a URL is logged as unsent.
package com.obrivio.impl.i;

import android.content.Context;
import android.util.Log;

public class TrackingSender {
    public static final String TAG = "TrackingSender";
    private static final TrackingSender INSTANCE = new TrackingSender();

    public static TrackingSender getInstance(Context context) {
        return INSTANCE;
    }

    public void send(String url) {
        Log.i(TAG, "not sent, no tracking server: " + url);
    }
}
