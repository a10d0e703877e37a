// Stand-in for the BralaVo SDK: what a load and a click report.
package com.bralavo.api;

import java.util.List;

public interface AdListener {
    void onLoadError(AdError adError);

    void onAdLoaded(List<Ad> ads);

    void onAdClicked(Ad ad);

    void onAdClickStart(Ad ad);

    void onAdClickEnd(Ad ad);
}
