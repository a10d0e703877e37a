// Stand-in for the Obrivio SDK: one click on an offer, as kept in the click cache and its preferences.
package com.obrivio.impl.e;

public class ClickRecord {
    public final String campId;
    public final long time;
    public final String key;
    public final String pkg;
    public final String placementId;
    public final String clickUrl;
    public final String redirectParam;
    public final int route;
    public final String eventId;
    public final String extra;

    public ClickRecord(String campId, long time, String key, String pkg, String placementId, String clickUrl,
                       String redirectParam, int route, String eventId, String extra) {
        this.campId = campId;
        this.time = time;
        this.key = key;
        this.pkg = pkg;
        this.placementId = placementId;
        this.clickUrl = clickUrl;
        this.redirectParam = redirectParam;
        this.route = route;
        this.eventId = eventId;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return campId + "|" + time + "|" + key + "|" + pkg + "|" + placementId + "|" + clickUrl + "|" + redirectParam
                + "|" + route + "|" + eventId + "|" + extra;
    }
}
