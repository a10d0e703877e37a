// Stand-in for the Obrivio SDK's fallback task: loads Obrivio offers for a loader whose Facebook offers failed.
package com.obrivio.impl;

final class RequestOffersRunnable implements Runnable {
    private final NativeAdImpl adLoader;

    RequestOffersRunnable(NativeAdImpl adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        adLoader.loadObrivioOffers();
    }
}
