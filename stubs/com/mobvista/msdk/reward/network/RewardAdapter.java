// Stand-in for the MobVista SDK's RewardAdapter: a video network the reward SDK loads through.
package com.mobvista.msdk.reward.network;

public interface RewardAdapter {

    void setStatusListener(AdStatusListener listener);
}
