// Stand-in for NativeX's MonetizationManager: the session, the fetched ad of each placement, showing and rewards.
package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MonetizationManager {
    private static List<Reward> nextAd;
    /** The fetched ads not yet shown: placement to the rewards its view pays. */
    private static final Map<String, List<Reward>> readyAds = new HashMap<>();
    private static RewardListener rewardListener;

    private MonetizationManager() {
    }

    /**
     * For tests: the next fetch receives an ad whose view pays these rewards. Without one, a
     * fetch finds no ad.
     */
    public static synchronized void serve(Reward... rewards) {
        nextAd = Arrays.asList(rewards);
    }

    public static void createSession(Activity activity, String appId, SessionListener listener) {
        boolean success = activity != null && !TextUtils.isEmpty(appId);
        listener.createSessionCompleted(success, false, success ? "" : "no app id");
    }

    public static void fetchAd(Activity activity, String placement, OnAdEventV2 listener) {
        List<Reward> rewards;
        synchronized (MonetizationManager.class) {
            rewards = nextAd;
            nextAd = null;
            if (rewards != null) {
                readyAds.put(placement, rewards);
            }
        }
        listener.onEvent(rewards != null ? AdEvent.FETCHED : AdEvent.NO_AD, new AdInfo(placement), "");
    }

    public static synchronized boolean isAdReady(String placement) {
        return readyAds.containsKey(placement);
    }

    /**
     * Shows the placement's fetched ad through to its close at once. Its rewards are redeemed
     * afterwards on the main thread, to the reward listener set by then.
     */
    public static void showReadyAd(Activity activity, String placement, OnAdEventV2 listener) {
        final List<Reward> rewards;
        synchronized (MonetizationManager.class) {
            rewards = readyAds.remove(placement);
        }
        AdInfo adInfo = new AdInfo(placement);
        if (rewards == null) {
            listener.onEvent(AdEvent.ERROR, adInfo, "no ad ready");
            return;
        }
        listener.onEvent(AdEvent.BEFORE_DISPLAY, adInfo, "");
        listener.onEvent(AdEvent.DISMISSED, adInfo, "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardListener target = rewardListener;
                if (target != null) {
                    target.onRedeem(new RedeemRewardData(rewards));
                }
            }
        });
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }
}
