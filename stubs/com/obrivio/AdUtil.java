// Stand-in for the Obrivio SDK's helpers: network state, preferences and whether a view is on screen.
package com.obrivio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class AdUtil {
    public static boolean isNetworkOK(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static SharedPreferences getSharedPreferences(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean isVisibleOnTree(View view) {
        return view.isShown();
    }
}
