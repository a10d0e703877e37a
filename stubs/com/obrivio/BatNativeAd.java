// Stand-in for the Obrivio SDK's native ad: what a native load asks for, and, handed to the app, the ads its loader
// (an INativeAdListener) delivered and the views registered for them.
package com.obrivio;

import android.content.Context;
import android.view.View;

import com.obrivio.impl.AppConfig;

import java.util.List;

public class BatNativeAd {
    private final Context context;
    private INativeAdListener loader;
    private int adsNum;
    private String creatives;
    private String channel;
    private int downloadType;

    public BatNativeAd(Context context, String placementId) {
        this.context = context;
    }

    BatNativeAd(Context context, String placementId, INativeAdListener loader) {
        this(context, placementId);
        this.loader = loader;
    }

    public List<Ad> getAds() {
        return loader.getNativeAds();
    }

    public void registerView(View view, Ad ad) {
        loader.registerView(view, ad);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return AppConfig.getAppKey(context);
    }

    public int getAdsNum() {
        return adsNum;
    }

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public String getCreatives() {
        return creatives;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }
}
