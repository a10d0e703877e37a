// Stand-in for the MobVista SDK's SdkContext: the app id, last location and context the SDK runs with.
package com.mobvista.msdk.base.controller;

import android.content.Context;
import android.location.Location;

public final class SdkContext {
    private static final SdkContext instance = new SdkContext();

    private Context context;
    private String appId;
    private Location location;

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
