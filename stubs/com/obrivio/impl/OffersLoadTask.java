// Stand-in for the Obrivio SDK's offer-list reload: the config server is not rebuilt, so it stores the placements'
// offer lists a test handed it through answer(), else leaves the stored lists as they are.
package com.obrivio.impl;

import com.obrivio.impl.f.OfferStore;

import java.util.LinkedList;

final class OffersLoadTask implements Runnable {
    private static final LinkedList<String> answers = new LinkedList<String>();

    private final NativeAdImpl adLoader;

    /** Test hook: the offer lists ({"placement id": [{"type": ..., "id": ...}]}) the next reload gets. */
    static void answer(String lists) {
        answers.add(lists);
    }

    OffersLoadTask(NativeAdImpl adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        String lists = answers.poll();
        if (lists != null) {
            OfferStore.saveOffers(adLoader.mContext, lists);
        }
    }
}
