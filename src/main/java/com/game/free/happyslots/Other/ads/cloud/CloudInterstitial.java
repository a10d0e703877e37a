/*
 * Loads and shows a CloudTech interstitial. load clears the loaded flag and preloads with a
 * listener that stores the delivered native and marks the unit loaded, and show displays that
 * stored native. If a login is pending when an ad arrives, the ad is shown at once and the
 * Cocos2d-x login callback is queued on the GL thread. Closing the ad starts a new load.
 */
package com.game.free.happyslots.Other.ads.cloud;

import android.app.Activity;

import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AdStatistics;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public final class CloudInterstitial extends AdUnit {
    /**
     * Set only by a successful ad delivery. Until then show displays nothing and logs nothing.
     */
    private CTNative loadedNative = null;

    public CloudInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        adUnitType = AdUnitType.AdUnitType_Interstitial;
    }

    @Override
    public boolean load() {
        // Reset so that the unit reads as not loaded until one of the callbacks below sets it
        // again.
        loaded = false;
        CTService.preloadInterstitial(placementId, true, false,  AdConfig.activity, new CloudAdListener() {
            @Override
            public void onInterstitialLoadSucceed(CTNative sender) {
                super.onInterstitialLoadSucceed(sender);
                loaded = true;
            }

            @Override
            public void onAdviewGotAdSucceed(CTNative sender) {
                // Only a non-null native that reports itself loaded is kept. Otherwise the stored
                // native stays as it was and loaded keeps the false value set at the start of
                // load.
                if(sender != null && sender.isLoaded()) {
                    loadedNative = sender;
                    loaded = true;

                    if(AdConfig.loginPending == true) {
                        show();
                        // Clearing the flag keeps later deliveries from showing automatically or
                        // repeating the login callback.
                        AdConfig.loginPending = false;
                        Cocos2dxActivity cocosActivity = (Cocos2dxActivity)activity;
                        cocosActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxHelper.loginCallback();
                            }
                        });
                    }
                }
                super.onAdviewGotAdSucceed(sender);
            }

            @Override
            public void onAdviewClosed(CTNative sender) {
                // Reloading on close prepares the next ad. load resets loaded to false before the
                // preload.
                load();
                super.onAdviewClosed(sender);
            }
        });

        return super.load();
    }

    @Override
    public boolean show() {
        if(loadedNative != null) {
            CTService.showInterstitial(loadedNative);
            AdStatistics.logEvent("AdCount", "Cloud", "InterStitialAd");
        }
        return super.show();
    }
}
