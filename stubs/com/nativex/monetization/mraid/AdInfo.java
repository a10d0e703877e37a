// Stand-in for NativeX's AdInfo: the ad an event is about.
package com.nativex.monetization.mraid;

public class AdInfo {
    private final String placement;

    public AdInfo(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }
}
