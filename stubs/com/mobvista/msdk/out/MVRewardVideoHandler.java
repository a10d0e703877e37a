// Stand-in for the MobVista reward video: the network serves nothing by itself, so a load fails unless a test handed
// it a video and its reward through serve(); showing plays it to the end at once.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class MVRewardVideoHandler {
    private static final LinkedList<Object[]> served = new LinkedList<Object[]>();

    private RewardVideoListener listener;
    private Object[] video;

    /** Test hook: the next load delivers a video that rewards this. */
    public static void serve(String rewardName, float rewardAmount) {
        served.add(new Object[]{rewardName, rewardAmount});
    }

    public MVRewardVideoHandler(Context context, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final Object[] next = served.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                video = next;
                if (next != null) {
                    listener.onVideoLoadSuccess();
                } else {
                    listener.onVideoLoadFail();
                }
            }
        });
    }

    public boolean isReady() {
        return video != null;
    }

    public void show(String userId) {
        if (video == null) {
            listener.onShowFail("no video");
            return;
        }
        Object[] shown = video;
        video = null;
        listener.onAdShow();
        listener.onAdClose(true, (String) shown[0], (Float) shown[1]);
    }
}
