// Stand-in for the MobVista interstitial: the network serves nothing by itself, so a load fails unless a test handed
// it an ad through serve(); showing completes at once.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MVInterstitialHandler {
    private static int served = 0;

    private InterstitialListener listener;
    private boolean loaded = false;

    /** Test hook: the next load delivers an ad. */
    public static void serve() {
        served++;
    }

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final boolean fill = served > 0;
        if (fill) {
            served--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) {
                    listener.onInterstitialLoadSuccess();
                } else {
                    listener.onInterstitialLoadFail("no fill");
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onInterstitialShowFail("no ad");
            return;
        }
        loaded = false;
        listener.onInterstitialShowSuccess();
        listener.onInterstitialClosed();
    }
}
