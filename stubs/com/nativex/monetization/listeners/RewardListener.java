// Stand-in for NativeX's RewardListener: told the rewards redeemed for viewed ads.
package com.nativex.monetization.listeners;

import com.nativex.monetization.communication.RedeemRewardData;

public interface RewardListener {

    void onRedeem(RedeemRewardData data);
}
