// Stand-in for the Obrivio SDK: one Obrivio native ad, made from one offer of the server's answer.
package com.obrivio.impl.e;

import com.obrivio.Ad;

import org.json.JSONObject;

public class Offer implements Ad {
    private final String campId;
    private final String packageName;
    private final String icon;
    private final int appType;
    public final String clickKey;
    public final String clickUrl;
    public final int clickRoute;
    public final String redirectParam;
    public final String clickTrackingUrl;
    public final String impressionUrl;
    public final String placementId;
    public final String eventId;
    public final String extra;

    public Offer(JSONObject offer, String placementId, String eventId) {
        campId = offer.optString("camp_id");
        packageName = offer.optString("pkg");
        icon = offer.optString("icon");
        appType = offer.optInt("app_type");
        clickKey = offer.optString("click_key");
        clickUrl = offer.optString("click_url");
        clickRoute = offer.optInt("click_route");
        redirectParam = offer.optString("redirect_param");
        clickTrackingUrl = offer.optString("click_tracking_url");
        impressionUrl = offer.optString("impression_url");
        extra = offer.optString("extra");
        this.placementId = placementId;
        this.eventId = eventId;
    }

    public String getCampId() {
        return campId;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public int getAppType() {
        return appType;
    }
}
