/*
 * Logs one impression record when Facebook reports an impression for a single native ad, taking
 * the placement id and context from the parent manager listener.
 */
package com.obrivio.impl;

import com.obrivio.LogUtil;
import com.obrivio.a.AdEventLogger;
import com.obrivio.impl.c.AdUrlBuilder;
import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.NativeAd;

final class FacebookImpressionListener implements ImpressionListener {

    private NativeAd nativeAd;
    private FacebookAdsManagerListener parentListener;

    FacebookImpressionListener(FacebookAdsManagerListener parent,NativeAd nativeAd) {
        this.parentListener = parent;
        this.nativeAd = nativeAd;
    }

    public final void onLoggingImpression(Ad ad) {
        // Same pipe-separated layout as the load record in FacebookAdsManagerListener; only the
        // fixed prefix differs, which separates impressions from loads.
        String record = "|102|1||2|" + this.nativeAd.getAdTitle() + "|" + this.nativeAd.getAdCoverImage().getUrl() + "|" + AdUrlBuilder.buildNativeAdParams( this.nativeAd) + "|" + this.parentListener.placementId;
        LogUtil.out("fb_impression", "fb广告位id：" + this.parentListener.placementId);
        AdEventLogger.log(this.parentListener.adLoader.mContext, record);
    }

}
