// Stand-in for the MobVista SDK's CampaignConfig: which device values an app id may upload (1 = yes).
package com.mobvista.msdk.setting;

public final class CampaignConfig {
    private final int uploadImeiMac;
    private final int uploadAndroidId;
    private final int uploadLocation;

    public CampaignConfig(int uploadImeiMac, int uploadAndroidId, int uploadLocation) {
        this.uploadImeiMac = uploadImeiMac;
        this.uploadAndroidId = uploadAndroidId;
        this.uploadLocation = uploadLocation;
    }

    public int getUploadImeiMac() {
        return uploadImeiMac;
    }

    public int getUploadAndroidId() {
        return uploadAndroidId;
    }

    public int getUploadLocation() {
        return uploadLocation;
    }
}
