// Stand-in for the BralaVo SDK's DeviceUtil.
package com.bralavo.core.util;

import android.content.Context;

public final class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
