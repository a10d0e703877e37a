/*
 * Wraps a NativeX ad placement behind the RewardAdapter interface and also acts as the NativeX
 * event and session listener. initSession stores the activity and placement and asks NativeX to
 * create a session. createSessionCompleted then fetches an ad for the placement and reports load
 * success or failure to the status listener. showAd stores a RewardCallback, asks NativeX to show
 * the ready ad and registers a reward listener, and onEvent turns show, no-ad and error events
 * into calls on that callback. All work goes through static MonetizationManager calls, with this
 * object passed as the listener.
 */
package com.mobvista.msdk.reward.network;

import android.app.Activity;
import android.text.TextUtils;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.lang.ref.WeakReference;

/**
 * Adapter for the NativeX video ad network.
 */

public final class NativeXAdapter implements RewardAdapter, OnAdEventV2, SessionListener {
    private WeakReference<Activity> activityRef;
    private AdStatusListener statusListener;
    private Activity activity;
    private RewardCallback rewardCallback;
    private String placement;
    /**
     * Result of the last session creation, set only in createSessionCompleted.
     */
    private boolean sessionReady;

    /**
     * True only when the NativeX MonetizationManager class can be loaded by name; initSession
     * checks it before touching NativeX.
     */
    public static boolean isSdkAvailable() {
        boolean supported = false;
        try {
            Class.forName("com.nativex.monetization.MonetizationManager");
            supported = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supported;
    }

    /**
     * Asks NativeX whether an ad is ready for the placement stored by initSession.
     */
    public final boolean isReady() {
        if (!TextUtils.isEmpty(placement)) {
            return MonetizationManager.isAdReady(placement);
        }
        return true;
    }

    public final void initSession(Activity activity, String appId, String placement) {
        try {
            if (isSdkAvailable()) {
                // A call needs a non-empty app id and either a non-empty placement or an activity
                // stored by an earlier call; otherwise it returns without any callback. For
                // example, a first call with an app id but an empty placement does nothing.
                if (!TextUtils.isEmpty(appId) && (!TextUtils.isEmpty(placement) || this.activity != null)) {
                    this.activity = activity;
                    this.placement = placement;
                    activityRef = new WeakReference<>(this.activity);
                    if (activityRef != null && activityRef.get() != null) {
                        // The session result arrives later in createSessionCompleted, which this
                        // object receives as the session listener.
                        MonetizationManager.createSession(activityRef.get(), appId, this);
                    }
                }
            } else {
                if (statusListener != null) {
                    statusListener.onLoadFailed();
                }
            }
        } catch (Exception e) {
            // A failure anywhere in setup is reported as a load failure.
            if (statusListener != null) {
                statusListener.onLoadFailed();
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void onEvent(AdEvent adEvent, AdInfo adInfo, String message) {
        try {
            // NO_AD and ERROR reach the reward callback only after showAd has stored it; before
            // that they are dropped. BEFORE_DISPLAY becomes onShown.
            switch (adEvent) {
                case NO_AD:
                    if (rewardCallback != null) {
                        rewardCallback.onFailed("NO_AD");
                    }
                    break;
                case FETCHED:
                    new StringBuilder(" event FETCHED : ").append(adInfo.getPlacement());
                    break;
                case ALREADY_FETCHED:
                    new StringBuilder(" event ALREADY_FETCHED : ").append(adInfo.getPlacement());
                    // On ALREADY_FETCHED, the fetch for the stored placement is issued again,
                    // provided the activity is still alive.
                    if (activityRef != null && activityRef.get() != null) {
                        MonetizationManager.fetchAd(activityRef.get(), placement, this);
                    }
                    break;
                case BEFORE_DISPLAY:
                    if (rewardCallback != null) {
                        rewardCallback.onShown();
                    }

                    break;
                case ALREADY_SHOWN:
                    new StringBuilder(" event ALREADY_SHOWN : ").append(adInfo.getPlacement());
                    // On ALREADY_SHOWN, the show request is issued again for the stored placement.
                    if (activityRef != null && activityRef.get() != null) {
                        MonetizationManager.showReadyAd(activityRef.get(), placement, this);
                    }
                    break;
                case ERROR:
                    if (rewardCallback != null) {
                        rewardCallback.onFailed("showFail");
                    }
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showAd(RewardCallback callback) {

        // The callback is stored even when the show is skipped because the activity is gone or no
        // placement is set, so later events still reach it.
        rewardCallback = callback;
        if (activityRef != null && activityRef.get() != null && !TextUtils.isEmpty(placement)) {

            try {
                MonetizationManager.showReadyAd(activityRef.get(), placement, this);
                // The reward listener is registered right after the show request. Each redeem with
                // non-null data reports onRewarded(true, null), whatever rewards it lists.
                MonetizationManager.setRewardListener(new RewardListener() {

                    @Override
                    public void onRedeem(RedeemRewardData redeemRewardData) {
                        if (redeemRewardData != null) {
                            for (Reward reward : redeemRewardData.getRewards()) {
                                new StringBuilder("Reward: ").append("rewardName:").append(reward.getRewardName()).append(" rewardId:")
                                        .append(reward.getRewardId()).append(" amount:").append(Double.toString(reward.getAmount()));
                                reward.getAmount();
                            }
                            if (rewardCallback != null) {
                                rewardCallback.onRewarded(true, null);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void setStatusListener(AdStatusListener listener) {
        statusListener = listener;
    }

    @Override
    public final void createSessionCompleted(boolean success, boolean isSecondary, String message) {
        try {
            // Load success is reported as soon as the session is up and the fetch is requested,
            // not when the ad arrives; the fetch outcome comes back through onEvent. If the
            // activity is gone, neither success nor failure is reported.
            sessionReady = success;
            new StringBuilder("init status:").append(sessionReady);
            if (sessionReady) {
                if (activityRef != null && activityRef.get() != null) {
                    MonetizationManager.fetchAd(activityRef.get(), placement, this);
                    if (statusListener != null) {
                        statusListener.onLoadSuccess();
                    }
                }
            } else {
                if (statusListener != null) {
                    statusListener.onLoadFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
