// Stand-in for the Obrivio SDK: what a native loader reports (Obrivio offers or Facebook ads, errors, a shown ad).
package com.obrivio;

import java.util.List;

public interface BatAdListener {
    void onAdSuccess(List<Ad> ads, List facebookAds);

    void onAdError(AdError error);

    void onAdShow();
}
