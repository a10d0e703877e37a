// Stand-in for the CloudTech video SDK: what a playing video reports.
package com.cloudtech.videoads.api;

public interface VideoAdListener {
    void videoClosed(CTRewardInterstitialAd ad);

    void videoPlayBegin(CTRewardInterstitialAd ad);

    void videoPlayFinished(CTRewardInterstitialAd ad);

    void videoPlayError(CTRewardInterstitialAd ad, Exception e);
}
