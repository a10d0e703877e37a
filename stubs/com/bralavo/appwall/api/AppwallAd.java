// Stand-in for the BralaVo app wall, whose screen is not rebuilt here: opening it is logged.
package com.bralavo.appwall.api;

import android.content.Context;
import android.util.Log;

public class AppwallAd {
    public static final String TAG = "BralaVoAppwall";
    private final String placementId;

    public AppwallAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void fill() {
        Log.i(TAG, "fill " + placementId);
    }

    public void show() {
        Log.i(TAG, "show " + placementId);
    }
}
