// Stand-in for the Obrivio SDK's offer fetcher: the offer server is not rebuilt, so a fetch answers the text a test
// handed it through answer(), else nothing, as an unreachable server would. A good answer (status 200) is cached in
// preferences with its fetch time, and expires.
package com.obrivio.impl.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrivio.AdUtil;
import com.obrivio.impl.e.OfferResponse;

import java.util.LinkedList;

public class OffersFetcher {
    private static final String PREFS = "obrivio_offers_cache";
    private static final LinkedList<String> answers = new LinkedList<String>();
    private static Context cacheContext;

    private final Context context;
    private final Listener listener;
    public String placementId;

    public interface Listener {
        void onOffersResponse(OfferResponse response);
    }

    /** Test hook: the text the next fetch answers. */
    public static void answer(String text) {
        answers.add(text);
    }

    public OffersFetcher(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        final String text = answers.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OfferResponse response = text == null ? null : new OfferResponse(text, 0L);
                if (response != null && response.statusCode == 200) {
                    cacheResponse(context, response, true);
                }
                if (listener != null) {
                    listener.onOffersResponse(response);
                }
            }
        });
    }

    public static OfferResponse getCachedResponse(Context context) {
        cacheContext = context;
        String text = AdUtil.getSharedPreferences(PREFS, context).getString("text", null);
        return text == null ? null : new OfferResponse(text, AdUtil.getSharedPreferences(PREFS, context).getLong("time", 0L));
    }

    /** fresh: the answer was just fetched, so its age starts now; otherwise it keeps its fetch time. */
    public static void cacheResponse(Context context, OfferResponse response, boolean fresh) {
        cacheResponse(context, response, fresh, null);
    }

    public static void cacheResponse(Context context, OfferResponse response, boolean fresh, Listener listener) {
        cacheContext = context;
        if (fresh) {
            response.time = System.currentTimeMillis();
        }
        AdUtil.getSharedPreferences(PREFS, context).edit().putString("text", response.text).putLong("time", response.time).apply();
        if (listener != null) {
            listener.onOffersResponse(response);
        }
    }

    public static void clearCache() {
        if (cacheContext != null) {
            AdUtil.getSharedPreferences(PREFS, cacheContext).edit().clear().apply();
        }
    }
}
