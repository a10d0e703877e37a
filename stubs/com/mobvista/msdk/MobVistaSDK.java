// Stand-in for the MobVista SDK's entry point: configuration and preloads, which only record what was asked.
package com.mobvista.msdk;

import android.content.Context;
import android.util.Log;

import com.mobvista.msdk.base.controller.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public static final String TAG = "MobVistaSDK";

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        Log.i(TAG, "init " + config);
        SdkContext.getInstance().setAppId(config.get("appId"));
        SdkContext.getInstance().setContext(context);
    }

    public void preload(Map<String, Object> preloadMap) {
        Log.i(TAG, "preload " + preloadMap);
    }
}
