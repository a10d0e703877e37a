// Stand-in for the MobVista SDK: what an interstitial reports.
package com.mobvista.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String error);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String error);

    void onInterstitialAdClick();

    void onInterstitialClosed();
}
