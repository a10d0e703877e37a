// Stand-in for the BralaVo SDK: why a load failed.
package com.bralavo.api;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "no fill");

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
