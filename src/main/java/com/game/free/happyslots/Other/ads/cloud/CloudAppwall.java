/*
 * Exposes the CloudTech app wall as an ad unit. requestAd initializes the app wall helper with
 * this unit's placement and applies the theme colour from resources before the base request step.
 * show opens the wall and logs an AdCount event.
 */
package com.game.free.happyslots.Other.ads.cloud;

import android.app.Activity;

import com.cloudtech.appwall.AppwallHelper;
import com.cloudtech.appwall.CustomizeColor;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.R;
import com.game.free.happyslots.Util.AdStatistics;

public final class CloudAppwall extends AdUnit {
    public CloudAppwall(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        adUnitType = AdUnitType.AdUnitType_Appwall;
    }

    @Override
    protected void requestAd() {
        AppwallHelper.init(activity, placementId);
        CustomizeColor color = new CustomizeColor();
        color.setMainThemeColor(activity.getResources().getColor(R.color.cloud_appwall_theme));
        AppwallHelper.setThemeColor(color);

        super.requestAd();
    }

    @Override
    public boolean show() {
        AppwallHelper.showAppwall(activity, placementId);
        AdStatistics.logEvent("AdCount", "Cloud", "AppWall");
        // Returns true unconditionally, so a caller cannot tell from the result whether the wall
        // actually opened.
        return true;
    }
}
