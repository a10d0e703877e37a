// Stand-in for AppLovin's AppLovinAdLoadListener: told how a load ended.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
