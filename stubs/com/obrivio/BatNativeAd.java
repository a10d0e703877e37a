// Stand-in for the Obrivio SDK: the native ads one load delivered.
package com.obrivio;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BatNativeAd {
    private final List<Object> ads = new ArrayList<Object>();

    public BatNativeAd(Context context, String placementId) {
    }

    public List<Object> getAds() {
        return ads;
    }

    public void registerView(View view, Ad ad) {
    }
}
