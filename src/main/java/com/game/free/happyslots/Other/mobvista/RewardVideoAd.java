package com.game.free.happyslots.Other.mobvista;

import android.app.Activity;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AdStatistics;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public final class RewardVideoAd extends AdUnit {

    private MVRewardVideoHandler rewardVideoHandler;
    private String rewardSceneName = "RewardActivity";

    public RewardVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
        adUnitType = AdUnitType.AdUnitType_Vedio;
    }

    /**
     * 初始化
     */
    @Override
    public boolean load() {
        // Creates the handler and starts loading. show() and isLoaded() call rewardVideoHandler,
        // so load() must have run first.
        rewardVideoHandler = new MVRewardVideoHandler(activity, placementId);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess() {
            }

            @Override
            public void onAdShow() {
                // video ad start playing
            }

            @Override
            public void onVideoLoadFail() {
                // Video on load failed
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                // click callback
            }

            @Override
            public void onShowFail(String error) {
                //show error
            }

            @Override
            public void onAdClose(boolean isCompleteView, String reward, float rewardAmount) {
                // video ad close callback; the reward is only granted after a complete view
                // The reward callback is posted to the Cocos2d-x GL thread so game code runs
                // there. AdConfig.activity must be a Cocos2dxActivity, or the cast throws.
                if (isCompleteView) {
                    ((Cocos2dxActivity) AdConfig.activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxHelper.rewardCallback(1000, 50);
                        }
                    });
                }
            }

        });
        rewardVideoHandler.load();
        return super.load();
    }

    /**
     * 显示广告
     */
    @Override
    public boolean show() {
        // When no video is ready, nothing is shown or counted, yet true is still returned.
        if (rewardVideoHandler.isReady()) {
            // AdConfig.userId is passed to show in string form.
            String userId = String.valueOf(AdConfig.userId);
            rewardVideoHandler.show(userId);
            AdStatistics.logEvent("AdCount", "Mobvista", "vedio");
        }
        return true;
    }

    /**
     * 是否加载完成
     */
    @Override
    public boolean isLoaded() {
        return rewardVideoHandler.isReady();
    }
}
