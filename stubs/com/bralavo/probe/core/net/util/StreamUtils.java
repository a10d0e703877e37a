// Stand-in for the BralaVo probe's StreamUtils.
package com.bralavo.probe.core.net.util;

import java.io.Closeable;

public final class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
