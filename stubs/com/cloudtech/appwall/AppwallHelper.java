// Stand-in for the CloudTech app wall, whose screen is not rebuilt: opening it is logged.
package com.cloudtech.appwall;

import android.content.Context;
import android.util.Log;

public class AppwallHelper {
    public static final String TAG = "AppwallHelper";
    private static int themeColor;

    public static void init(Context context, String slotId) {
        Log.i(TAG, "init " + slotId);
    }

    public static void setThemeColor(CustomizeColor color) {
        themeColor = color.mainThemeColor;
    }

    public static void showAppwall(Context context, String slotId) {
        Log.i(TAG, "showAppwall " + slotId + " color=" + Integer.toHexString(themeColor));
    }
}
