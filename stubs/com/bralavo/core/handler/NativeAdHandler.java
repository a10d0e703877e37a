// Stand-in for the BralaVo SDK's NativeAdHandler: handles a click on an ad by opening its click
// URL on the main thread; a click not yet handled can be cancelled.
package com.bralavo.core.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bralavo.api.AdListener;
import com.bralavo.core.entity.Campaign;

public class NativeAdHandler {
    private Context context;
    private final String unitId;
    private AdListener adListener;
    private boolean clickable = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingClick;

    public NativeAdHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void handleClick(Campaign ad) {
        if (!clickable || context == null || ad == null || TextUtils.isEmpty(ad.getClickUrl())) return;
        cancelClick();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingClick = new Runnable() {
            @Override
            public void run() {
                pendingClick = null;
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        };
        handler.post(pendingClick);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void cancelClick() {
        if (pendingClick != null) {
            handler.removeCallbacks(pendingClick);
            pendingClick = null;
        }
    }

    public void release() {
        cancelClick();
        adListener = null;
        context = null;
    }
}
