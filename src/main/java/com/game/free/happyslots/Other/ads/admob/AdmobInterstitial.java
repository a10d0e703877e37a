/*
 * Wraps a Google Mobile Ads interstitial as an ad unit. requestAd builds a fresh InterstitialAd,
 * attaches a listener and starts loading it, and show displays the ad only once it has loaded.
 * When a load completes while AdConfig.loginPending is set, the listener clears the flag, shows
 * the ad at once and posts Cocos2dxHelper.loginCallback to the GL thread. Closing an ad drops the
 * instance and requests a new one, so another ad is loading after each display.
 */
package com.game.free.happyslots.Other.ads.admob;

import android.app.Activity;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public final class AdmobInterstitial extends AdUnit {
    /**
     * Replaced on each requestAd call and set to null when an ad closes, which is why show checks
     * for null first.
     */
    private InterstitialAd interstitial;

    public AdmobInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        adUnitType = AdUnitType.AdUnitType_Interstitial;
    }

    @Override
    public boolean show() {
        boolean show = false;
        // Returns false while no ad has finished loading, including the gap between a close and
        // the replacement finishing its load.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            show = true;
        }
        return show;
    }

    @Override
    protected void requestAd() {
        interstitial = new InterstitialAd(AdConfig.activity);
        interstitial.setAdUnitId("");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // This flag is shared through AdConfig; clearing it first means a later load
                // neither shows itself automatically nor repeats the login callback.
                if(AdConfig.loginPending == true) {
                    AdConfig.loginPending = false;
                    interstitial.show();
                    Cocos2dxActivity cocosActivity = (Cocos2dxActivity)AdConfig.activity;
                    // The login callback goes to the Cocos2d-x side, so it is queued on the GL
                    // thread instead of running inside this listener.
                    cocosActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxHelper.loginCallback();
                        }
                    });
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dropping the shown ad before requesting makes show return false until the new
                // request completes.
                interstitial = null;
                AdmobInterstitial.this.requestAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        interstitial.loadAd(adRequest);
    }


    @Override
    public boolean load() {
        return super.load();
    }

    @Override
    public boolean isLoaded() {
        return interstitial.isLoaded();
    }
}
