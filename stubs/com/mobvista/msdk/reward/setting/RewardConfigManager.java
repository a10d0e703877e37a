// Stand-in for the MobVista SDK's RewardConfigManager: the reward config its setting server gave.
package com.mobvista.msdk.reward.setting;

public final class RewardConfigManager {
    private static final RewardConfigManager instance = new RewardConfigManager();
    private static RewardConfig config;

    private RewardConfigManager() {
    }

    public static RewardConfigManager getInstance() {
        return instance;
    }

    /**
     * null when the setting server gave nothing.
     */
    public static synchronized RewardConfig getConfig() {
        return config;
    }

    /**
     * For tests: what the setting server answers (null: nothing).
     */
    public static synchronized void answer(RewardConfig serverConfig) {
        config = serverConfig;
    }
}
