// Stand-in for the Obrivio SDK's offer-list store: every placement's offer list, kept in preferences as the config
// server's text.
package com.obrivio.impl.f;

import android.content.Context;

import com.obrivio.AdUtil;
import com.obrivio.impl.e.OfferInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OfferStore {
    private static final String PREFS = "obrivio_offer_lists";

    public static List<OfferInfo.Item> loadOffers(Context context, String placementId) {
        List<OfferInfo.Item> items = new ArrayList<OfferInfo.Item>();
        String lists = AdUtil.getSharedPreferences(PREFS, context).getString("lists", null);
        if (lists == null) {
            return items;
        }
        try {
            JSONArray list = new JSONObject(lists).optJSONArray(placementId);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                items.add(new OfferInfo.Item(item.getString("type"), item.getString("id")));
            }
        } catch (Exception e) {
            items.clear();
        }
        return items;
    }

    public static void saveOffers(Context context, String lists) {
        AdUtil.getSharedPreferences(PREFS, context).edit().putString("lists", lists).apply();
    }
}
