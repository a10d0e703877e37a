// Stand-in for the Obrivio SDK's click listener of a registered view: reports the ad's click to its loader.
package com.obrivio.impl;

import android.view.View;

import com.obrivio.Ad;
import com.obrivio.INativeAdListener;

final class AdClickListener implements View.OnClickListener {
    private final INativeAdListener adLoader;
    private final Ad ad;

    AdClickListener(INativeAdListener adLoader, Ad ad) {
        this.adLoader = adLoader;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        adLoader.adClicked(ad);
    }
}
