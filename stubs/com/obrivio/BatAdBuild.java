// Stand-in for the Obrivio SDK: what one load asks for.
package com.obrivio;

import android.content.Context;

public class BatAdBuild {
    private final Context mContext;
    public final String mPlacementId;
    public final int mType;
    public final IAdListener mListener;
    public int mAdsNum = 1;
    public String mCreatives;
    /** No caller forces a native source, so the load chooses by its offer list. */
    public final int mNativeAdType = -1;
    /** Facebook natives are asked for as many as the load's ads. */
    public final FacebookConfig mFacebookConfig;
    /** No caller sets a channel, a download type or a click-analysis listener. */
    public final String mChannel = null;
    public final int mDownloadType = 0;
    public final ClickUrlListener mClickUrl = null;

    private BatAdBuild(Builder builder) {
        mContext = builder.context;
        mPlacementId = builder.placementId;
        mType = builder.adType;
        mListener = builder.listener;
        mAdsNum = builder.adsNum;
        mCreatives = builder.creatives;
        mFacebookConfig = new FacebookConfig(builder.adsNum);
    }

    public Context getContext() {
        return mContext;
    }

    public interface ClickUrlListener {
        void onAnalysisStart(boolean showing);

        void onAnalysisFinish(boolean exit);
    }

    public static class FacebookConfig {
        private final int nativeAdCount;

        FacebookConfig(int nativeAdCount) {
            this.nativeAdCount = nativeAdCount;
        }

        public int getFacebookNativeAdCount() {
            return nativeAdCount;
        }
    }

    public static class Builder {
        private final Context context;
        private final String placementId;
        private final int adType;
        private final IAdListener listener;
        private int adsNum = 1;
        private String creatives;

        public Builder(Context context, String placementId, int adType, IAdListener listener) {
            this.context = context;
            this.placementId = placementId;
            this.adType = adType;
            this.listener = listener;
        }

        public Builder setAdsNum(int adsNum) {
            this.adsNum = adsNum;
            return this;
        }

        public Builder setCreatives(String creatives) {
            this.creatives = creatives;
            return this;
        }

        public BatAdBuild build() {
            return new BatAdBuild(this);
        }
    }
}
