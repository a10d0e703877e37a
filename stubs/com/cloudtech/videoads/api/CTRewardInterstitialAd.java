// Stand-in for the CloudTech reward video: the network serves nothing by itself, so a load fails unless a test
// handed it a video through serve(); showing plays it to the end at once.
package com.cloudtech.videoads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cloudtech.ads.core.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;

public class CTRewardInterstitialAd extends CTNative {
    private static int served = 0;
    private boolean ready = false;

    /** Test hook: the next load delivers a video. */
    public static void serve() {
        served++;
    }

    public static CTRewardInterstitialAd preload(String slotId, Context context, final CTAdEventListener listener) {
        final CTRewardInterstitialAd ad = new CTRewardInterstitialAd();
        final boolean fill = served > 0;
        if (fill) {
            served--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad.ready = fill;
                if (fill) {
                    listener.onAdviewGotAdSucceed(ad);
                } else {
                    listener.onAdviewGotAdFail(ad);
                }
            }
        });
        return ad;
    }

    public boolean isReadyToDisplay() {
        return ready;
    }

    @Override
    public String getErrorsMsg() {
        return ready ? null : "no fill";
    }

    public void show(Context context, VideoAdListener listener) {
        ready = false;
        listener.videoPlayBegin(this);
        listener.videoPlayFinished(this);
        listener.videoClosed(this);
    }
}
