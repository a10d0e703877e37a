// Stand-in for the BralaVo probe's HttpStatusCodes.
package com.bralavo.probe.core.net.util;

public final class HttpStatusCodes {

    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }
}
