// Stand-in for the CloudTech ads SDK: what an ad reports.
package com.cloudtech.ads.core;

public interface CTAdEventListener {
    void onAdviewGotAdSucceed(CTNative sender);

    void onInterstitialLoadSucceed(CTNative sender);

    void onAdviewGotAdFail(CTNative sender);

    void onAdviewIntoLandpage(CTNative sender);

    void onStartLandingPageFail(CTNative sender);

    void onAdviewDismissedLandpage(CTNative sender);

    void onAdviewClicked(CTNative sender);

    void onAdviewClosed(CTNative sender);

    void onAdviewDestroyed(CTNative sender);
}
