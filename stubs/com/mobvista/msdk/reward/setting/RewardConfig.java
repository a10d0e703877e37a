// Stand-in for the MobVista SDK's RewardConfig: the reward settings, here the H5 page refresh time.
package com.mobvista.msdk.reward.setting;

public final class RewardConfig {
    private final long refreshTime;

    /**
     * @param refreshTime ms between downloads of a cached H5 page
     */
    public RewardConfig(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
