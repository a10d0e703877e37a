// Stand-in for AppLovin's AppLovinAdRewardListener: told how the reward of a viewed ad was settled.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {

    void userRewardVerified(AppLovinAd ad, Map response);

    void userOverQuota(AppLovinAd ad, Map response);

    void userRewardRejected(AppLovinAd ad, Map response);

    void validationRequestFailed(AppLovinAd ad, int responseCode);

    void userDeclinedToViewAd(AppLovinAd ad);
}
