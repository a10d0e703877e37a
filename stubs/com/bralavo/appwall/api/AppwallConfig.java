// Stand-in for the BralaVo SDK's AppwallConfig: the wall's look; 0 leaves the layout's colours.
package com.bralavo.appwall.api;

public class AppwallConfig {
    private int mDownloadColor;

    public int getmDownloadColor() {
        return mDownloadColor;
    }
}
