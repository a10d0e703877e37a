// Stand-in for the Obrivio SDK's listener of one Facebook native load: delivers the ad or reports the error.
package com.obrivio.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.obrivio.LogUtil;

import java.util.Collections;

final class FacebookSingleAdListener implements AdListener {
    private final NativeAdImpl adLoader;
    private final String placementId;
    private final NativeAd nativeAd;

    FacebookSingleAdListener(NativeAdImpl adLoader, String placementId, NativeAd nativeAd) {
        this.adLoader = adLoader;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoader.deliverFacebookAds(Collections.singletonList(nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adLoader.onFacebookAdError(placementId, adError);
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogUtil.out("fb_click", placementId);
    }
}
