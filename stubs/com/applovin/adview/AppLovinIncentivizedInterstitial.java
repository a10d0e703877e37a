// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: a rewarded video ad, preloaded and then shown.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    /** Error code of a load that found no ad to fill. */
    private static final int NO_FILL = 204;

    private static AppLovinAd nextAd;

    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * For tests: the ad the next preload receives. Without one, a preload fails.
     */
    public static synchronized void serve(AppLovinAd ad) {
        nextAd = ad;
    }

    private static synchronized AppLovinAd takeNextAd() {
        AppLovinAd ad = nextAd;
        nextAd = null;
        return ad;
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAd ad = takeNextAd();
        if (ad == null) {
            if (listener != null) {
                listener.failedToReceiveAd(NO_FILL);
            }
            return;
        }
        loadedAd = ad;
        if (listener != null) {
            listener.adReceived(ad);
        }
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    /**
     * Plays the loaded ad through to its end at once; the ad is used up. Without a loaded ad
     * nothing is shown.
     */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (videoListener != null) {
            videoListener.videoPlaybackBegan(ad);
            videoListener.videoPlaybackEnded(ad, 100, true);
        }
        if (rewardListener != null) {
            // The view is complete; no reward server answers here, so the response names no
            // currency or amount.
            rewardListener.userRewardVerified(ad, new HashMap<String, String>());
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}
