/*
 * Wraps a Mobvista interstitial whose handler is built in load and whose listener keeps the loaded
 * flag in step with load success or failure. Each successful show immediately preloads the next
 * interstitial, so a single load call keeps the unit cycling from then on.
 */
package com.game.free.happyslots.Other.mobvista;

import android.app.Activity;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdStatistics;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;

public final class InterstitialAd2 extends AdUnit {

    private MVInterstitialHandler interstitialHandler = null;

    public InterstitialAd2(Activity activity, String placementId) {
        super(activity,placementId);
        adUnitType = AdUnitType.AdUnitType_Interstitial;
    }

    /**
     * Builds the handler and starts the first preload. show() calls interstitialHandler directly,
     * so load() must have run first.
     */
    @Override
    public boolean load() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("unit_id", placementId);
        interstitialHandler = new MVInterstitialHandler(activity, map);
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            // loaded becomes true only when a preload finishes successfully, and becomes false
            // when one fails.
            @Override
            public void onInterstitialLoadSuccess() {
                // 广告加载成功，可以进行展示
                loaded = true;
            }

            @Override
            public void onInterstitialLoadFail(String error) {
                //广告加载结束，加载失败；可以"error" 中获取失败信息
                loaded=false;
            }

            @Override
            public void onInterstitialShowSuccess() {
                // 广告开始播放
                interstitialHandler.preload();
            }

            @Override
            public void onInterstitialShowFail(String error) {
                // 广告播放失败；可以从"error"中获取失败信息
            }

            @Override
            public void onInterstitialAdClick() {
                // 用户点击动作；即用户点击该广告
            }

            @Override
            public void onInterstitialClosed() {
                // 广告关闭
            }
        });
        // Only the first preload starts here; each later one comes from onInterstitialShowSuccess.
        interstitialHandler.preload();
        return super.load();
    }

    @Override
    public boolean show() {
        // The handler is asked to show without checking loaded first; the return value comes from
        // the base show after the AdCount event is logged.
        interstitialHandler.show();
        AdStatistics.logEvent("AdCount", "Mobvista", "Interstitial");
        return super.show();
    }
}
