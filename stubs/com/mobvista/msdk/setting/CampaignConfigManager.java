// Stand-in for the MobVista SDK's CampaignConfigManager: the campaign config its setting server gave each app id.
package com.mobvista.msdk.setting;

import java.util.HashMap;
import java.util.Map;

public final class CampaignConfigManager {
    private static final CampaignConfigManager instance = new CampaignConfigManager();
    private static final Map<String, CampaignConfig> configs = new HashMap<>();

    private CampaignConfigManager() {
    }

    public static CampaignConfigManager getInstance() {
        return instance;
    }

    /**
     * null when the setting server gave nothing for this app id.
     */
    public static synchronized CampaignConfig getConfig(String appId) {
        return configs.get(appId);
    }

    /**
     * For tests: what the setting server answers for this app id (null: nothing).
     */
    public static synchronized void answer(String appId, CampaignConfig config) {
        configs.put(appId, config);
    }
}
