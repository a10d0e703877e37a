// Stand-in for the CloudTech ads SDK: the network serves nothing by itself, so a load fails unless a test handed it
// an ad through serveNative() or serveInterstitial(); showing an interstitial completes at once.
package com.cloudtech.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;

public class CTService {
    private static final LinkedList<CTAdvanceNative> servedNatives = new LinkedList<CTAdvanceNative>();
    private static final LinkedList<CTNative> servedInterstitials = new LinkedList<CTNative>();

    /** Test hook: the next native load delivers this ad. */
    public static void serveNative(CTAdvanceNative ad) {
        servedNatives.add(ad);
    }

    /** Test hook: the next interstitial load delivers an ad. */
    public static void serveInterstitial() {
        servedInterstitials.add(new CTNative());
    }

    public static void init(Context context, String slotId) {
        Log.i("CTService", "init " + slotId);
    }

    public static void getAdvanceNative(String slotId, Context context, CTImageRatioType type, CTAdEventListener listener) {
        deliver(servedNatives.poll(), listener);
    }

    public static void preloadInterstitial(String slotId, boolean a, boolean b, Context context, CTAdEventListener listener) {
        deliver(servedInterstitials.poll(), listener);
    }

    public static void showInterstitial(CTNative ad) {
        ad.listener.onAdviewClosed(ad);
    }

    static void deliver(final CTNative ad, final CTAdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.listener = listener;
                    listener.onAdviewGotAdSucceed(ad);
                } else {
                    listener.onAdviewGotAdFail(new CTNative("no fill"));
                }
            }
        });
    }
}
