// Stand-in for the Obrivio SDK's listener of one Facebook ad from a batch: the ad is already loaded, so only its
// clicks are logged.
package com.obrivio.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.obrivio.LogUtil;

final class FacebookNativeAdListener implements AdListener {
    private final FacebookAdsManagerListener parentListener;

    FacebookNativeAdListener(FacebookAdsManagerListener parentListener, NativeAd nativeAd) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogUtil.out("fb_click", parentListener.placementId);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
