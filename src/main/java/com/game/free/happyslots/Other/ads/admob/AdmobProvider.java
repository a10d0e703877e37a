/*
 * Ad manager for Admob that creates one interstitial unit, stores it in the inherited units
 * collection keyed by its ad unit type, and then runs the base loadAll.
 */
package com.game.free.happyslots.Other.ads.admob;

import com.game.free.happyslots.Other.admanager.AdManager;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;

public final class AdmobProvider extends AdManager {
    public AdmobProvider() {
        adClass = AdClass.AdClass_Admob;
    }

    @Override
    public void loadAll() {
        AdmobInterstitial unit;

        unit = new AdmobInterstitial(AdConfig.activity, AppStrings.getString(""));
        units.put(unit.getAdUnitType(), unit);

        super.loadAll();
    }
}
