// Stand-in for the Obrivio SDK: what a load and its ads report.
package com.obrivio;

import java.util.List;

public interface IAdListener {
    void onAdLoadFinish(List<Object> ads);

    void onAdError(AdError error);

    void onAdClicked();

    void onAdClosed();

    void onAdShowed();
}
