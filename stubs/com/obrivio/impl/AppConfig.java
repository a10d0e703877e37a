// Stand-in for the Obrivio SDK's app settings: the app key and default ads number kept at initialisation, and the
// listener of a background offer refresh, which logs its outcome.
package com.obrivio.impl;

import android.content.Context;

import com.obrivio.AdUtil;
import com.obrivio.LogUtil;
import com.obrivio.impl.e.OfferResponse;
import com.obrivio.impl.f.OffersFetcher;
import com.obrivio.impl.h.SdkInitializer;

public class AppConfig implements OffersFetcher.Listener {
    private final String placementId;

    public AppConfig(NativeAdImpl adLoader, String placementId) {
        this.placementId = placementId;
    }

    public static String getAppKey(Context context) {
        return AdUtil.getSharedPreferences(SdkInitializer.PREFS, context).getString(SdkInitializer.APP_KEY, null);
    }

    public static int getDefaultAdsNum(Context context) {
        return AdUtil.getSharedPreferences(SdkInitializer.PREFS, context).getInt(SdkInitializer.ADS_NUM, 1);
    }

    @Override
    public void onOffersResponse(OfferResponse response) {
        LogUtil.out(NativeAdImpl.TAG, "offers refreshed for '" + placementId + "': " + (response != null));
    }
}
