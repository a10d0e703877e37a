// Stand-in for the Obrivio SDK: the settings an initialisation keeps.
package com.obrivio;

public class BatAdConfig {
    private int adsNum;
    private String creatives;
    private String channel;
    private int downloadType;

    public int getAdsNum() {
        return adsNum;
    }

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }
}
