package com.game.free.happyslots;

import android.app.Application;

import com.obrivio.ObrivioLib;
import com.cloudtech.ads.core.CTService;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;
import com.bralavo.api.SDK;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.appContext = getApplicationContext();
        CTService.init(getApplicationContext(), AppStrings.getString(""));
        CTService.init(getApplicationContext(), AppStrings.getString(""));
        CTService.init(getApplicationContext(), AppStrings.getString(""));
        CTService.init(getApplicationContext(), AppStrings.getString(""));
        CTService.init(getApplicationContext(), AppStrings.getString(""));
        SDK.init(getApplicationContext(), AppStrings.getString(""), AppStrings.getString(""));
        ObrivioLib.init(getApplicationContext(), AppStrings.getString(""));
    }
}
