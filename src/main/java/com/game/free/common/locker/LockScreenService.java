/*
 * Opens the charge lock on screen-off, but only after the "isLockScreen" flag in login_setting has
 * been set to "1". Until then, every start command returns START_STICKY and does nothing else.
 * Once the flag is "1", each start refreshes the control info. The first such start also registers
 * a screen-off receiver. That receiver shows the lock and records it whenever AdControlManager
 * allows lock kind 1, and onDestroy unregisters it.
 */
package com.game.free.common.locker;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.obrivio.lock.ChargeLockSDK;
import com.obrivio.lock.common.AdControlManager;

/**
 * Opens the charge-lock screen when the screen goes off, if the game turned the lock on
 * ("isLockScreen" = "1" in login_setting) and the control info allows it.
 */
public class LockScreenService extends Service {
    private BroadcastReceiver screenOffReceiver = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String isLockScreen = getSharedPreferences("login_setting", 0).getString("isLockScreen", "0");
        if (!"1".equals(isLockScreen)) {
            return START_STICKY;
        }
        AdControlManager.updateControlInfo(this);
        // Repeated start commands reach this point too, so the null check keeps a second receiver
        // from being registered while the control info is still refreshed each time.
        if (screenOffReceiver == null) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent received) {
                    if (AdControlManager.shouldLaunchLock(context, 1)) {
                        ChargeLockSDK.showLock(context);
                        AdControlManager.recordLockShown(context, 1);
                    }
                }
            };
            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is null when no start saw the flag as "1", so nothing is unregistered that
        // was never registered.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
