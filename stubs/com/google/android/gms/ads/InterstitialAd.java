// Stand-in for the Google Mobile Ads SDK's interstitial: the network serves nothing by itself, so a load fails with
// ERROR_CODE_NO_FILL unless a test handed it an ad through serve(); showing completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static int served = 0;

    private AdListener listener;
    private boolean loaded = false;

    /** Test hook: the next load delivers an ad. */
    public static void serve() {
        served++;
    }

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = served > 0;
        if (fill) {
            served--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
