package com.mobvista.msdk.reward.network;

import com.mobvista.msdk.reward.entity.RewardResult;

/**
 * The reward adapters call these from their ad network listeners.
 */
public interface RewardCallback {
    /**
     * When the ad got clicked
     */
    void onClicked(String placementId);

    /**
     * When loading or playing the ad failed
     */
    void onFailed(String message);

    /**
     * When the ad got rewarded
     */
    void onRewarded(boolean isCompleteView,RewardResult reward);

    /**
     * When the ad start to play
     */
    void onShown();
}
