/*
 * Wraps a CloudTech rewarded video. load preloads a CTRewardInterstitialAd and keeps it, and the
 * listener sets loaded on success and clears it on failure. show plays the video only when it is
 * loaded and the ad reports itself ready. A video that plays to the end posts
 * Cocos2dxHelper.rewardCallback(1000, 50) to the GL thread and starts the next preload. isLoaded
 * also starts a preload whenever nothing is loaded, so polling it keeps retrying.
 */
package com.game.free.happyslots.Other.ads.cloud;

import android.app.Activity;

import com.cloudtech.ads.core.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.videoads.api.CTRewardInterstitialAd;
import com.cloudtech.videoads.api.VideoAdListener;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public final class CloudVideo extends AdUnit {
    /**
     * Replaced on every load and null until the first one.
     */
    private CTRewardInterstitialAd rewardAd = null;

    public CloudVideo(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        adUnitType = AdUnitType.AdUnitType_Vedio;
    }

    @Override
    public boolean load() {
        // Replaces any earlier preload. Unlike the interstitial, loaded is not reset here, so it
        // keeps its old value until a callback changes it.
        rewardAd = CTRewardInterstitialAd.preload(placementId, activity, new CTAdEventListener() {
            @Override
            public void onAdviewGotAdSucceed(CTNative sender) {
                loaded = true;
            }

            @Override
            public void onAdviewGotAdFail(CTNative sender) {
                String errMsg = sender.getErrorsMsg();
                StringBuilder sBufGetAd = new StringBuilder();
                sBufGetAd.append("cloud video errorcode :");
                sBufGetAd.append(errMsg);
                // After a failure the unit stays unloaded, so the next isLoaded call starts
                // another preload.
                loaded = false;
            }


            @Override
            public void onAdviewIntoLandpage(CTNative sender) {

            }

            @Override
            public void onStartLandingPageFail(CTNative sender) {

            }

            @Override
            public void onAdviewDismissedLandpage(CTNative sender) {

            }

            @Override
            public void onAdviewClicked(CTNative sender) {

            }

            @Override
            public void onAdviewClosed(CTNative sender) {

            }

            @Override
            public void onAdviewDestroyed(CTNative sender) {

            }

            @Override
            public void onInterstitialLoadSucceed(CTNative sender) {

            }
        });
        return super.load();
    }

    @Override
    public boolean show() {
        boolean show = false;
        // Both the local flag and the SDK's readiness must hold. If either fails, show returns
        // false and nothing plays.
        if(rewardAd != null && loaded) {
            if(rewardAd.isReadyToDisplay()) {
                rewardAd.show(activity, new VideoAdListener() {
                    @Override
                    public void videoClosed(final CTRewardInterstitialAd s) {

                    }

                    @Override
                    public void videoPlayBegin(CTRewardInterstitialAd s) {

                    }

                    @Override
                    public void videoPlayFinished(CTRewardInterstitialAd s) {
                        // The reward is granted only when playback finishes; videoClosed is empty,
                        // so a video closed early grants nothing.
                        Cocos2dxActivity cocosActivity = (Cocos2dxActivity)AdConfig.activity;
                        cocosActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxHelper.rewardCallback(1000, 50);
                            }
                        });
                        // Preloads the next video. In this listener only a finished playback does
                        // so.
                        load();
                    }

                    @Override
                    public void videoPlayError(CTRewardInterstitialAd s,
                                               Exception e) {
                    }
                });
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean isLoaded() {
        // Each call made while the unit is not loaded retries the preload, including after a
        // failed load.
        if(!loaded) {
            load();
        }

        return loaded;
    }
}
