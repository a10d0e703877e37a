// Stand-in for the Obrivio SDK's entry point: init keeps the app key; a native load is served by NativeAdImpl, whose
// ads reach the build's listener in a BatNativeAd (Facebook ads as they are). The offer server is not rebuilt, so an
// interstitial load fails unless a test handed it one through serveInterstitial().
package com.obrivio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrivio.impl.NativeAdImpl;
import com.obrivio.impl.h.SdkInitializer;

import java.util.ArrayList;
import java.util.List;

public class ObrivioLib {
    private static int servedInterstitials = 0;

    /** Test hook: the next interstitial load delivers an ad. */
    public static void serveInterstitial() {
        servedInterstitials++;
    }

    public static void init(Context context, String key) {
        SdkInitializer.initialize(context, key, new BatAdConfig());
    }

    public static void load(final BatAdBuild build) {
        if (build.mType == BatAdType.NATIVE.getType()) {
            loadNative(build);
            return;
        }
        final boolean fill = build.mType == BatAdType.INTERSTITIAL.getType() && servedInterstitials > 0;
        if (fill) {
            servedInterstitials--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    List<Object> ads = new ArrayList<Object>();
                    ads.add(new BatInterstitialAd(build.mListener));
                    build.mListener.onAdLoadFinish(ads);
                } else {
                    build.mListener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    private static void loadNative(final BatAdBuild build) {
        final NativeAdImpl loader = new NativeAdImpl(build.getContext());
        final BatNativeAd nativeAd = new BatNativeAd(build.getContext(), build.mPlacementId, loader);
        loader.setBatAdListener(new BatAdListener() {
            @Override
            public void onAdSuccess(List<Ad> ads, List facebookAds) {
                List<Object> list = new ArrayList<Object>();
                if (ads != null) {
                    list.add(nativeAd);
                } else {
                    list.addAll(facebookAds);
                }
                build.mListener.onAdLoadFinish(list);
            }

            @Override
            public void onAdError(AdError error) {
                build.mListener.onAdError(error);
            }

            @Override
            public void onAdShow() {
                build.mListener.onAdShowed();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.load(build);
            }
        });
    }
}
