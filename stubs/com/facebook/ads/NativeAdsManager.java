// Stand-in for the Facebook Audience Network SDK's batch of native ads: the network serves nothing by itself, so a
// load fails unless a test handed ads through NativeAd.serve(); it takes up to its count of them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<NativeAd>();
    private int next = 0;
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        while (ads.size() < count && !NativeAd.served.isEmpty()) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.fields = NativeAd.served.poll();
            ads.add(ad);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onAdError(AdError.NO_FILL);
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }
}
