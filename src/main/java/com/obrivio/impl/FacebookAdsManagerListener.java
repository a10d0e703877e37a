/*
 * Receives the outcome of a Facebook NativeAdsManager load for one placement and hands it to
 * NativeAdImpl. An error goes to onFacebookAdError with this placement id, which may move on to
 * the next offer. On success the manager is drained, and each ad gets a load record logged plus an
 * impression and a click listener. Those listeners read the loader and placement id from this
 * object. Any exception thrown while doing so is reported to the loader's listener as NO_MATERIAL.
 */
package com.obrivio.impl;

import com.obrivio.a.AdEventLogger;
import com.obrivio.impl.c.AdUrlBuilder;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

final class FacebookAdsManagerListener implements NativeAdsManager.Listener {

    /**
     * Package-visible so the impression and click listeners attached in onAdsLoaded can reach the
     * loader's context and callbacks.
     */
    final NativeAdImpl adLoader;
    final String placementId;
    /**
     * When this is null the count stays 0 and onAdsLoaded returns without any callback to the
     * loader.
     */
    private NativeAdsManager adsManager;

    FacebookAdsManagerListener(NativeAdImpl adLoader, NativeAdsManager adManager,String placementId) {
        this.adLoader = adLoader;
        this.adsManager = adManager;
        this.placementId = placementId;
    }

    public final void onAdError(AdError adError) {
        this.adLoader.onFacebookAdError(this.placementId, adError);
    }

    /**
     * Reads up to getUniqueNativeAdCount() ads and delivers them once, as one list. For example,
     * 3 ads give one list of 3.
     */
    public final void onAdsLoaded() {
        int requestCount = 0;
        try {
            if (this.adsManager != null) {
                requestCount = this.adsManager.getUniqueNativeAdCount();
            }
            // A count of 0 ends the method with neither a delivery nor an error.
            if (requestCount > 0) {
                List<NativeAd> loadedAds = new ArrayList<>();
                int index = 0;
                while (index < requestCount) {
                    NativeAd nativeAd = this.adsManager.nextNativeAd();
                    // A null ad is skipped but still uses up one index. The list can therefore be
                    // shorter than the count, and an empty list reaches deliverFacebookAds, which
                    // reports NO_OFFERS.
                    if (nativeAd != null) {
                        // The record is a pipe-separated line: a fixed prefix, then title, cover
                        // image URL, built ad parameters and placement id. A missing cover image
                        // throws here and ends up in the catch below.
                        String record = "|105|1||2|" + nativeAd.getAdTitle() + "|" + nativeAd.getAdCoverImage().getUrl() + "|" + AdUrlBuilder.buildNativeAdParams(nativeAd) +"|"+this.placementId;
                        AdEventLogger.log(this.adLoader.mContext, record);
                        nativeAd.setImpressionListener(new FacebookImpressionListener(this,nativeAd));
                        nativeAd.setAdListener(new FacebookNativeAdListener(this,nativeAd));
                        loadedAds.add(nativeAd);
                    }
                    index++;
                }
                this.adLoader.deliverFacebookAds(loadedAds);
            }
        } catch (Exception e) {
            // Ads already logged before the exception are not delivered.
            this.adLoader.adListener.onAdError(com.obrivio.AdError.NO_MATERIAL);
            e.printStackTrace();
        }
    }
}
