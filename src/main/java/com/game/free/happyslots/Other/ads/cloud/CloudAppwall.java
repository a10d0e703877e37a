package com.game.free.happyslots.Other.ads.cloud;

import android.app.Activity;
import android.graphics.Color;

import com.cloudtech.appwall.AppwallHelper;
import com.cloudtech.appwall.CustomizeColor;
import com.game.free.happyslots.Other.ads.AdUnit;
import com.game.free.happyslots.Util.AdStatistics;

public final class CloudAppwall extends AdUnit {
    public CloudAppwall(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        adUnitType = AdUnitType.AdUnitType_Appwall;
    }

    @Override
    protected void onHide() {
        AppwallHelper.init(activity, placementId);
        CustomizeColor color = new CustomizeColor();
        color.setMainThemeColor(Color.parseColor(""));
        AppwallHelper.setThemeColor(color);

        super.onHide();
    }

    @Override
    public boolean show() {
        AppwallHelper.showAppwall(activity, placementId);
        AdStatistics.record("AdCount", "Cloud", "AppWall");
        return true;
    }
}
