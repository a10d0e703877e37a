// Stand-in for the charge-lock SDK's CPU helper.
package com.obrivio.lock.util;

public class CpuCoreUtil {
    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
