// Stand-in for the Obrivio SDK: what one load asks for.
package com.obrivio;

import android.content.Context;

public class BatAdBuild {
    private final Context mContext;
    public final String mPlacementId;
    public final int mAdType;
    public final IAdListener mListener;
    public int mAdsNum = 1;
    public String mCreatives;

    private BatAdBuild(Builder builder) {
        mContext = builder.context;
        mPlacementId = builder.placementId;
        mAdType = builder.adType;
        mListener = builder.listener;
        mAdsNum = builder.adsNum;
        mCreatives = builder.creatives;
    }

    public Context getContext() {
        return mContext;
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
