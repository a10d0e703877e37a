// Stand-in for the Obrivio SDK's URL helper: builds ads from the server's offers, tracking URLs and Facebook ad
// parameters, and opens where a click ends.
package com.obrivio.impl.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.NativeAd;
import com.obrivio.Ad;
import com.obrivio.impl.e.ClickResult;
import com.obrivio.impl.e.Offer;
import com.obrivio.impl.e.OfferResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdUrlBuilder {
    /**
     * Offers not clicked before, shuffled when asked, up to count. Null when the server sent no offers; empty when
     * every offer was clicked.
     */
    public static List<Ad> buildAds(boolean shuffle, Context context, JSONArray offers, int count, String creatives,
                                    String placementId, OfferResponse.ResponseConfig config, String eventId) {
        if (offers == null) {
            return null;
        }
        ClickCache.getInstance(context);
        List<Ad> ads = new ArrayList<Ad>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject item = offers.optJSONObject(i);
            if (item != null && !ClickCache.clickedOffers.containsKey(item.optString("camp_id"))) {
                ads.add(new Offer(item, placementId, eventId));
            }
        }
        if (shuffle) {
            Collections.shuffle(ads);
        }
        return ads.size() > count ? new ArrayList<Ad>(ads.subList(0, count)) : ads;
    }

    public static Uri.Builder buildTrackingUri(String url, String placementId, String eventId, String campIds) {
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("placement_id", placementId)
                .appendQueryParameter("event_id", eventId);
        if (campIds != null) {
            builder.appendQueryParameter("camp_ids", campIds);
        }
        return builder;
    }

    public static String buildNativeAdParams(NativeAd nativeAd) {
        return new Uri.Builder().appendQueryParameter("body", nativeAd.getAdBody())
                .appendQueryParameter("call_to_action", nativeAd.getAdCallToAction()).build().getEncodedQuery();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void handleRoute(Context context, ClickResult result) {
        openUrl(context, result.url);
    }

    public static boolean isActivityAvailable(Context context, Class<?> activity) {
        return context.getPackageManager().resolveActivity(new Intent(context, activity), 0) != null;
    }
}
