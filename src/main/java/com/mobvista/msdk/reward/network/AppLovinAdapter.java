/*
 * Wraps an AppLovin rewarded interstitial behind the RewardAdapter interface. A caller sets a
 * status listener, calls loadAd with an activity to create and preload the interstitial, checks
 * isReady, then calls showAd with a RewardCallback. Load results go to the status listener, while
 * display, click and verified reward events go to the reward callback. The activity is held only
 * weakly, so showing needs the activity passed to loadAd to still be alive.
 */
package com.mobvista.msdk.reward.network;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.mobvista.msdk.base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Adapter for the AppLovin video ad network.
 */
public final class AppLovinAdapter implements RewardAdapter {
    /**
     * Passed back to the reward callback on each click.
     */
    private String placementId;
    private WeakReference<Activity> activityRef;
    private AdStatusListener statusListener;

    private AppLovinIncentivizedInterstitial interstitial;

    private RewardCallback rewardCallback;

    public AppLovinAdapter(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns false when the AppLovin class cannot be found by name, and in that case also reports
     * onLoadFailed to the status listener if one is set.
     */
    public final boolean isSupported() {
        boolean isSDKAvailable = false;
        try {
            Class.forName("com.applovin.adview.AppLovinIncentivizedInterstitial");
            isSDKAvailable = true;
        } catch (Exception e) {
            if (statusListener != null) {
                statusListener.onLoadFailed();
                LogUtils.error("ApplovinAdapter", "load error code " + e.getMessage());
            }
            e.printStackTrace();
        }

        return isSDKAvailable;
    }

    /**
     * False until loadAd has created the interstitial. After that it asks AppLovin whether an ad
     * is ready, and an exception from that query also yields false.
     */
    public final boolean isReady() {
        try {
            if (interstitial != null) {
                return interstitial.isAdReadyToDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public final void showAd(RewardCallback callback) {
        try {
            // The callback is kept in a field because the listeners below read it when AppLovin
            // fires events later. A later showAd call replaces it for all pending listeners.
            rewardCallback = callback;

            AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                public final void userRewardVerified(AppLovinAd ad, Map response) {
                    // The callback receives onRewarded(true, null), with no reward details from
                    // the response.
                    String currencyName = (String) response.get("currency");
                    String amount = (String) response.get("amount");

                    new StringBuilder("userRewardVerified()")
                            .append("Rewarded ").append(amount).append(" ").append(currencyName);

                    if (rewardCallback != null) {
                        rewardCallback.onRewarded(true, null);
                    }
                }

                // Quota, rejection, validation failure and decline events, like video playback and
                // adHidden, are not forwarded to the callback.
                public final void userOverQuota(AppLovinAd ad, Map response) {
                }

                public final void userRewardRejected(AppLovinAd ad, Map response) {
                }

                public final void validationRequestFailed(AppLovinAd ad, int responseCode) {
                }

                public final void userDeclinedToViewAd(AppLovinAd ad) {
                }
            };
            AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener() {
                public final void videoPlaybackBegan(AppLovinAd ad) {
                }

                public final void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                }
            };
            AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
                public final void adDisplayed(AppLovinAd ad) {
                    if (rewardCallback != null) {
                        rewardCallback.onShown();
                    }
                }

                public final void adHidden(AppLovinAd ad) {
                }
            };
            AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
                public final void adClicked(AppLovinAd ad) {
                    if (rewardCallback != null) {
                        rewardCallback.onClicked(placementId);
                    }
                }
            };

            // Nothing is shown, and no callback fires, when loadAd never ran or the activity has
            // since been collected.
            if (interstitial != null && activityRef != null && activityRef.get() != null) {
                interstitial.show(activityRef.get(), rewardListener, videoListener, displayListener, clickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call replaces the stored activity and creates a new interstitial, so a preload from an
     * earlier call no longer backs isReady or showAd.
     */
    public final void loadAd(Activity activity) {
        AppLovinAdLoadListener adListener;
        try {
            if (isSupported()) {

                activityRef = new WeakReference<Activity>(activity);
                //创建实例
                interstitial = AppLovinIncentivizedInterstitial.create(activity);
                // The status listener is read only when AppLovin calls back, so a listener set
                // after that point does not get this load's result.
                adListener = new AppLovinAdLoadListener() {
                    public final void failedToReceiveAd(int error) {
                        if (statusListener != null) {
                            statusListener.onLoadFailed();
                        }
                    }

                    public final void adReceived(AppLovinAd ad) {

                        if (statusListener != null) {
                            statusListener.onLoadSuccess();
                        }
                    }
                };
                //预加载广告
                interstitial.preload(adListener);
            } else {
                if (statusListener != null) {

                    LogUtils.error("ApplovinAdapter", "Applovin onVideoLoadFail");
                    statusListener.onLoadFailed();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener; null turns load reports off, since each use checks for null.
     */
    @Override
    public final void setStatusListener(AdStatusListener listener) {
        statusListener = listener;
    }
}
