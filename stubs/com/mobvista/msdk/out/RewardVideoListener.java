// Stand-in for the MobVista SDK: what a reward video reports.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess();

    void onAdShow();

    void onVideoLoadFail();

    void onVideoAdClicked(String placementId);

    void onShowFail(String error);

    void onAdClose(boolean isCompleteView, String reward, float rewardAmount);
}
