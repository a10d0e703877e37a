// Stand-in for the MobVista app wall, whose screen is not rebuilt: opening it is logged.
package com.mobvista.msdk.out;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {
    public static final String TAG = "MvWallHandler";
    private final Map<String, Object> properties;

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unit_id", unitId);
        return map;
    }

    public MvWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void startWall() {
        Log.i(TAG, "startWall " + properties.get("unit_id"));
    }
}
