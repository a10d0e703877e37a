/*
 * Tests DeviceInfoParams.fillParams, which puts plain device fields into RequestParams and, when a
 * CampaignConfig is set for the app, a dvi entry holding Base64-encoded JSON. setUp fixes the app
 * id, clears the location and sets a known ANDROID_ID before each test. fill hands the config for
 * that app id to CampaignConfigManager and then fills fresh params, and dvi decodes the entry back
 * to JSON. The second test ties each of the three constructor flags of CampaignConfig to the dvi
 * keys it turns on.
 */
package com.mobvista.msdk.mvnative.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.mobvista.msdk.base.controller.SdkContext;
import com.mobvista.msdk.base.net.request.RequestParams;
import com.mobvista.msdk.setting.CampaignConfig;
import com.mobvista.msdk.setting.CampaignConfigManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoParamsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().setAppId("10001");
        // The location lives in the SdkContext singleton, so it is cleared here; otherwise a
        // location set by one test would leak into the next.
        SdkContext.getInstance().setLocation(null);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    private RequestParams fill(CampaignConfig config) {
        CampaignConfigManager.answer("10001", config);
        RequestParams params = new RequestParams();
        new DeviceInfoParams(context).fillParams(params);
        return params;
    }

    private static JSONObject dvi(RequestParams params) throws Exception {
        // Reverses the encoding: Base64 decode with DEFAULT flags, read the bytes as UTF-8, then
        // parse the text as a JSON object.
        return new JSONObject(new String(Base64.decode(params.get("dvi"), Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void fillParamsAddsDeviceFieldsAndDvi() throws Exception {
        Location location = new Location("gps");
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        location.setTime(1000L);
        location.setAccuracy(5f);
        SdkContext.getInstance().setLocation(location);

        RequestParams params = fill(new CampaignConfig(1, 1, 1));

        assertEquals("1", params.get("platform"));
        assertEquals(Build.VERSION.RELEASE, params.get("os_version"));
        assertEquals(context.getPackageName(), params.get("package_name"));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, params.get("screen_size"));
        // 19 is the total number of keys for a full config with a known location, dvi included, so
        // adding or dropping any field changes it.
        assertEquals(19, params.size());
        assertFalse(params.containsValue(null));

        JSONObject dvi = dvi(params);
        assertEquals("a1b2c3", dvi.getString("android_id"));
        assertTrue(dvi.has("imei") && dvi.has("mac"));
        // The five location fields are joined so one assertion shows them all: 1000 is the time
        // set above, and 5.0 is the float accuracy as getString renders it.
        assertEquals("31.2 121.5 1000 5.0 gps", dvi.getString("lat") + " " + dvi.getString("lng") + " "
                + dvi.getString("gpst") + " " + dvi.getString("gps_accuracy") + " " + dvi.getString("gps_type"));
    }

    private String dviNames(CampaignConfig config) throws Exception {
        return String.valueOf(dvi(fill(config)).names());
    }

    @Test
    public void dviOnlyWithConfigAndEachFlagItsFields() throws Exception {
        assertFalse(fill(null).containsKey("dvi"));
        // With all three flags at 0 the dvi entry is still added, holding an empty object, so its
        // presence depends on a config existing and not on any flag.
        assertEquals("{}", dvi(fill(new CampaignConfig(0, 0, 0))).toString());
        assertEquals("[\"imei\",\"mac\"]", dviNames(new CampaignConfig(1, 0, 0)));
        assertEquals("[\"android_id\"]", dviNames(new CampaignConfig(0, 1, 0)));
        // location flag on but no location known: no location keys
        assertEquals("null", dviNames(new CampaignConfig(0, 0, 1)));
        // names() of an empty JSONObject is null, which String.valueOf prints as null. A Location
        // with only a provider set fills all five keys, so what matters is that any location is
        // known.
        SdkContext.getInstance().setLocation(new Location("network"));
        assertEquals("[\"lat\",\"lng\",\"gpst\",\"gps_accuracy\",\"gps_type\"]", dviNames(new CampaignConfig(0, 0, 1)));
    }
}
