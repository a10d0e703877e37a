// Stand-in for the CloudTech ads SDK: one ad, or the failure of a load.
package com.cloudtech.ads.core;

public class CTNative {
    private final String errorsMsg;
    CTAdEventListener listener;

    public CTNative() {
        this(null);
    }

    CTNative(String errorsMsg) {
        this.errorsMsg = errorsMsg;
    }

    public String getErrorsMsg() {
        return errorsMsg;
    }

    public boolean isLoaded() {
        return errorsMsg == null;
    }
}
