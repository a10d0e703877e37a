// Stand-in for the Obrivio SDK: the offer server's answer, parsed from its text
// ({"status": 200, "config": {"base_url": ...}, "offers": [...]}), and when it was fetched.
package com.obrivio.impl.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferResponse {
    private static final long EXPIRY_MS = 30 * 60 * 1000L;

    public final String text;
    public long time;
    public int statusCode;
    public ResponseConfig config;
    public JSONArray offers;

    public static class ResponseConfig {
        public String baseUrl;
    }

    public OfferResponse(String text, long time) {
        this.text = text;
        this.time = time;
        try {
            JSONObject json = new JSONObject(text);
            statusCode = json.optInt("status");
            JSONObject c = json.optJSONObject("config");
            if (c != null) {
                config = new ResponseConfig();
                config.baseUrl = c.optString("base_url");
            }
            offers = json.optJSONArray("offers");
        } catch (JSONException e) {
            statusCode = 0;
        }
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - time > EXPIRY_MS;
    }
}
