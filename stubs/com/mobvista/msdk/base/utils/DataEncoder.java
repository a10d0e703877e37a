// Stand-in for the MobVista SDK's DataEncoder: encodes a text for a request parameter as plain Base64 of its UTF-8 bytes.
package com.mobvista.msdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class DataEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
