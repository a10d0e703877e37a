// Stand-in for the Obrivio SDK's interstitial: showing completes at once and reports through the load's listener.
package com.obrivio;

public class BatInterstitialAd {
    private final IAdListener listener;

    BatInterstitialAd(IAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onAdShowed();
        listener.onAdClosed();
    }
}
