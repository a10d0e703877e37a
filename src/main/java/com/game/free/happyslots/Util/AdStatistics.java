package com.game.free.happyslots.Util;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Analytics of the game screen: the session around resume and pause, and one event for each ad
 * shown.
 */
public final class AdStatistics {

    public static void start() {
        MobclickAgent.onResume(AdConfig.activity);
    }

    public static void stop() {
        MobclickAgent.onPause(AdConfig.activity);
    }

    /**
     * Example: logEvent("AdCount", "Mobvista", "Native") sends AdCount with Mobvista=Native.
     */
    public static void logEvent(String eventId, String network, String adType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(network, adType);
        MobclickAgent.onEvent(AdConfig.activity, eventId, map);
    }
}
