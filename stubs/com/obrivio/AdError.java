// Stand-in for the Obrivio SDK: why a load failed.
package com.obrivio;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "no fill");
    public static final AdError NO_APPKEY = new AdError(1002, "appkey is required");
    public static final AdError NO_NETWORK = new AdError(1003, "network is not available");
    public static final AdError NO_OFFERS = new AdError(1004, "no offers");
    public static final AdError SERVER_ERROR = new AdError(1005, "server error");
    public static final AdError ALL_ADS_COMSUMED = new AdError(1006, "all ads consumed");
    public static final AdError NO_MATERIAL = new AdError(1007, "no material");
    public static final AdError ADDISPLAYSTYLE_REQUIRED = new AdError(1008, "ad display style is required");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
