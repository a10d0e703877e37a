// Stand-in for the MobVista SDK's DeviceUtils: each device value read from Android's own APIs.
package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

public final class DeviceUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    /**
     * The version of the Google Play Store app, "" when it is not installed.
     */
    public static String getGpVersion(Context context) {
        PackageInfo info = packageInfo(context, "com.android.vending");
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The advertising id comes from Google Play services, which are not part of Android; without
     * them it is unknown.
     */
    public static String getGaid() {
        return "";
    }

    /**
     * Mobile country code of the SIM, "" when there is none.
     */
    public static String getMcc() {
        int mcc = Resources.getSystem().getConfiguration().mcc;
        return mcc == 0 ? "" : String.valueOf(mcc);
    }

    public static String getMnc() {
        int mnc = Resources.getSystem().getConfiguration().mnc;
        return mnc == 0 ? "" : mnc == Configuration.MNC_ZERO ? "0" : String.valueOf(mnc);
    }

    /**
     * ConnectivityManager's type of the active network, -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * The platform's default HTTP user agent.
     */
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "" when the phone state may not be read.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
