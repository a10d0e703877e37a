/*
 * Listener for CloudTech ad events in which every callback does nothing of its own. The cloud ad
 * units subclass it anonymously, override only the events they care about and call super, so any
 * event they leave out is simply ignored. Because each method has a body, a subclass never has to
 * implement the whole CTAdEventListener interface.
 */
package com.game.free.happyslots.Other.ads.cloud;

import com.cloudtech.ads.core.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;

public class CloudAdListener implements CTAdEventListener {
    @Override
    public void onAdviewGotAdSucceed(CTNative sender) {

    }

    @Override
    public void onInterstitialLoadSucceed(CTNative sender) {

    }

    @Override
    public void onAdviewGotAdFail(CTNative sender) {
        String errMsg = sender.getErrorsMsg();
        StringBuilder sBufGetAd = new StringBuilder();
        sBufGetAd.append("errorMsg:");
        sBufGetAd.append(errMsg);
    }

    @Override
    public void onAdviewIntoLandpage(CTNative sender) {

    }

    @Override
    public void onStartLandingPageFail(CTNative sender) {

    }

    @Override
    public void onAdviewDismissedLandpage(CTNative sender) {

    }

    @Override
    public void onAdviewClicked(CTNative sender) {

    }

    @Override
    public void onAdviewClosed(CTNative sender) {

    }

    @Override
    public void onAdviewDestroyed(CTNative sender) {

    }
}
