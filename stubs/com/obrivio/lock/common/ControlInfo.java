// Stand-in for the charge-lock SDK's control info: one entry per type (1 lock, 2 screen lock, 3 notification ad,
// 4 interstitial) of the JSON object stored under "sdk_control_info", e.g.
// {"1":{"switch":1,"spare_times":["9-18"],"interval":10,"daily_limit":3,"count":1,
//       "preload_switch":1,"preload_spare_times":["0-23"],"need_charging":0,"notification_count":2}}
// The interval is in minutes.
package com.obrivio.lock.common;

import android.content.Context;
import android.text.TextUtils;

import com.obrivio.lock.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ControlInfo {
    private final JSONObject json;

    private ControlInfo(JSONObject json) {
        this.json = json;
    }

    /** Null when no info is stored or it has no entry for the type; broken info throws. */
    public static ControlInfo load(int type, Context context) throws JSONException {
        String info = (String) PrefsUtil.get(context, "sdk_control_info", "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        JSONObject entry = new JSONObject(info).optJSONObject(String.valueOf(type));
        return entry == null ? null : new ControlInfo(entry);
    }

    public boolean isSwitchOn() {
        return json.optInt("switch") == 1;
    }

    public ArrayList<String> getSpareTimes() {
        return list("spare_times");
    }

    public int getIntervalMillis() {
        return json.optInt("interval") * 60 * 1000;
    }

    public int getDailyLimit() {
        return json.optInt("daily_limit");
    }

    public int getCount() {
        return json.optInt("count", 1);
    }

    public boolean isEnabled() {
        return json.optInt("preload_switch") == 1;
    }

    public ArrayList<String> getPreloadSpareTimes() {
        return list("preload_spare_times");
    }

    public boolean needsCharging() {
        return json.optInt("need_charging") == 1;
    }

    public int getNotificationCount() {
        return json.optInt("notification_count");
    }

    private ArrayList<String> list(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
