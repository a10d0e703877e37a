// Stand-in for the Obrivio SDK's click cache: the clicks of this run and the clicked campaigns, which it reloads from
// the preferences its callers write whenever it is taken for another context.
package com.obrivio.impl.c;

import android.content.Context;

import com.obrivio.AdUtil;
import com.obrivio.impl.e.ClickRecord;

import java.util.HashMap;
import java.util.Map;

public class ClickCache {
    public static final Map<String, ClickRecord> clicks = new HashMap<String, ClickRecord>();
    public static final Map<String, String> clickedOffers = new HashMap<String, String>();
    private static ClickCache instance;

    public final Context context;

    private ClickCache(Context context) {
        this.context = context;
        clicks.clear();
        clickedOffers.clear();
        for (String campId : AdUtil.getSharedPreferences("sharedpreferences_obrivio_ad_clicks_offers", context).getAll().keySet()) {
            clickedOffers.put(campId, "");
        }
    }

    public static synchronized ClickCache getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new ClickCache(context);
        }
        return instance;
    }
}
