// Stand-in for Umeng analytics: logs what it is told.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method only logs, unlike Umeng's agent, which records sessions and events for upload.
 */
public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }
}
