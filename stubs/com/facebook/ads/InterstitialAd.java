// Stand-in for the Facebook Audience Network SDK's interstitial: the network serves nothing by itself, so a load
// fails unless a test handed it an ad through serve(); showing completes at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static int served = 0;

    private InterstitialAdListener listener;
    private boolean loaded = false;

    /** Test hook: the next load delivers an ad. */
    public static void serve() {
        served++;
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = served > 0;
        if (fill) {
            served--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
