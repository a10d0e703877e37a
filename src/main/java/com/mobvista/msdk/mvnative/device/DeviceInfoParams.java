/*
 * Fills the parameters sent with server requests: fixed platform and SDK version tags, app and
 * device details, network and locale fields, and the screen size. After those, the campaign config
 * for the current app id decides whether the IMEI and MAC, the Android ID and the last known
 * location go into a JSON object. That object is encoded and added under "dvi". fillParams
 * overrides the base class hook and reads the context the base class holds.
 */
package com.mobvista.msdk.mvnative.device;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.mobvista.msdk.base.controller.SdkContext;
import com.mobvista.msdk.base.net.request.BaseRequestParams;
import com.mobvista.msdk.base.net.request.RequestParams;
import com.mobvista.msdk.base.utils.DataEncoder;
import com.mobvista.msdk.base.utils.DeviceUtils;
import com.mobvista.msdk.setting.CampaignConfig;
import com.mobvista.msdk.setting.CampaignConfigManager;

import org.json.JSONObject;

/**
 * 向服务器发请求的时候需要用到的一些设备信息
 */
public final class DeviceInfoParams extends BaseRequestParams {

    /**
     * Passes the context and a 0 to the base constructor; fillParams later reads that context.
     */
    public DeviceInfoParams(Context context) {
        super(context, 0);
    }

    @Override
    protected final void fillParams(RequestParams params) {
        // The plain fields are added first, so they stay in the request even if building the
        // encoded block below throws. Numbers become strings by concatenation with an empty
        // string; a version code of 42 becomes "42".
        params.add("platform", "1");
        params.add("os_version", Build.VERSION.RELEASE);
        params.add("package_name", DeviceUtils.getPackageName(context));
        params.add("app_version_name", DeviceUtils.getVersionName(context));
        params.add("app_version_code", DeviceUtils.getVersionCode(context) + "");
        params.add("orientation", DeviceUtils.getOrientation(context) + "");
        params.add("model", DeviceUtils.getModel());
        params.add("brand", DeviceUtils.getBrand());
        params.add("gaid", DeviceUtils.getGaid());
        params.add("mnc", DeviceUtils.getMnc());
        params.add("mcc", DeviceUtils.getMcc());
        params.add("network_type", DeviceUtils.getNetworkType(context) + "");
        params.add("language", DeviceUtils.getLanguage(context));
        params.add("timezone", DeviceUtils.getTimeZone());
        params.add("useragent", DeviceUtils.getUserAgent());
        params.add("sdk_version", "MAL_8.1.25");
        params.add("gp_version", DeviceUtils.getGpVersion(context));

        // 手机分辨率
        String screenSize = DeviceUtils.getScreenWidth(context) + "x" + DeviceUtils.getScreenHeight(context);
        // A 1080 by 1920 screen gives "1080x1920", width first.
        params.add("screen_size", screenSize);

        CampaignConfigManager.getInstance();
        // The config is looked up by the SDK's app id. With no config for that id, no extra
        // identifiers are collected and no dvi entry is added.
        CampaignConfig config = CampaignConfigManager.getConfig(SdkContext.getInstance().getAppId());
        if (config != null) {
            JSONObject json = new JSONObject();
            try {
                // Each upload flag takes effect only when it equals 1; any other value leaves its
                // keys out of the JSON.
                if (config.getUploadImeiMac() == 1) {
                    String imei = DeviceUtils.getImei(context);
                    String mac = DeviceUtils.getMacAddress(context);
                    json.put("imei", imei);
                    json.put("mac", mac);

                }

                if (config.getUploadAndroidId() == 1) {
                    String androidId = DeviceUtils.getAndroidId(context);
                    json.put("android_id", androidId);
                }

                if (config.getUploadLocation() == 1) {
                    Location location = SdkContext.getInstance().getLocation();
                    // The location comes from the SDK context and may be absent even when the flag
                    // is 1; then no location keys are written.
                    if (location != null) {
                        String latitude = location.getLatitude() + "";
                        String longitude = location.getLongitude() + "";
                        String gpst = location.getTime() + "";
                        String gpsAccuracy = location.getAccuracy() + "";
                        String gpsType = location.getProvider();
                        json.put("lat", latitude);
                        json.put("lng", longitude);
                        json.put("gpst", gpst);
                        json.put("gps_accuracy", gpsAccuracy);
                        json.put("gps_type", gpsType);
                    }
                }

                // The JSON is sent under dvi only when the encoder returns a non-empty string. An
                // exception anywhere in this block drops the whole dvi entry but keeps the fields
                // added above.
                if (!TextUtils.isEmpty(json.toString())) {
                    String dvi = DataEncoder.encode(json.toString());
                    if (!TextUtils.isEmpty(dvi)) {
                        params.add("dvi", dvi);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
