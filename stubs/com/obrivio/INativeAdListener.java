// Stand-in for the Obrivio SDK: the native loader behind BatNativeAd.
package com.obrivio;

import android.view.View;

import java.util.List;

public interface INativeAdListener {
    void load(BatAdBuild build);

    void registerView(View view, Ad ad);

    List<Ad> getNativeAds();

    void adClicked(Object ad);

    void adImpressed(Object ad);

    String getSDKName();

    int getSDKVersion();

    void initNativeAd();

    boolean isAdLoaded();

    void onClean();

    void setBatAdListener(BatAdListener listener);

    void setNativeAd();
}
