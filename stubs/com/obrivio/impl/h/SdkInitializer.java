// Stand-in for the Obrivio SDK's initialisation: keeps the app key and the default ads number in preferences.
package com.obrivio.impl.h;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrivio.AdUtil;
import com.obrivio.BatAdConfig;

public class SdkInitializer {
    public static final String PREFS = "obrivio_config";
    public static final String APP_KEY = "app_key";
    public static final String ADS_NUM = "ads_num";

    public static void initialize(Context context, String appKey, BatAdConfig config) {
        SharedPreferences.Editor editor = AdUtil.getSharedPreferences(PREFS, context).edit().putString(APP_KEY, appKey);
        if (config.getAdsNum() > 0) {
            editor.putInt(ADS_NUM, config.getAdsNum());
        }
        editor.apply();
    }
}
