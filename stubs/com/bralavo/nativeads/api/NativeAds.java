// Stand-in for the BralaVo native ads: the network serves nothing by itself; fill() takes the ads a test handed it
// through serve() (up to the count asked), loadAd() delivers them or fails; clicks on registered views are reported.
package com.bralavo.nativeads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NativeAds {
    private static final LinkedList<List<Ad>> served = new LinkedList<List<Ad>>();

    private final int count;
    private AdListener listener;
    private List<Ad> filled;

    /** Test hook: the next fill takes these ads. */
    public static void serve(List<Ad> ads) {
        served.add(ads);
    }

    public NativeAds(Context context, String placementId, int count) {
        this.count = count;
    }

    public void fill() {
        List<Ad> ads = served.poll();
        filled = ads == null ? null : new ArrayList<Ad>(ads.subList(0, Math.min(count, ads.size())));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final List<Ad> ads = filled;
        filled = null;
        final AdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads != null) {
                    target.onAdLoaded(ads);
                } else {
                    target.onLoadError(AdError.NO_FILL);
                }
            }
        });
    }

    public void registerView(final Ad ad, View adView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClickStart(ad);
                    listener.onAdClicked(ad);
                    listener.onAdClickEnd(ad);
                }
            });
        }
    }
}
