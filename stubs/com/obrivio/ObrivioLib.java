// Stand-in for the Obrivio SDK's entry point: the offer server is not rebuilt, so an interstitial load fails unless a
// test handed it one through serveInterstitial(); native loads end as no fill.
package com.obrivio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ObrivioLib {
    private static String appKey;
    private static int servedInterstitials = 0;

    /** Test hook: the next interstitial load delivers an ad. */
    public static void serveInterstitial() {
        servedInterstitials++;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void load(final BatAdBuild build) {
        final boolean fill = build.mAdType == BatAdType.INTERSTITIAL.getType() && servedInterstitials > 0;
        if (fill) {
            servedInterstitials--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<Object> ads = new ArrayList<Object>();
                    ads.add(new BatInterstitialAd(build.mListener));
                    build.mListener.onAdLoadFinish(ads);
                } else {
                    build.mListener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }
}
