// Stand-in for the charge-lock SDK's entry point: the developer's switches and the lock screen, which is not rebuilt here.
package com.obrivio.lock;

import android.content.Context;

import com.obrivio.lock.util.Logger;
import com.obrivio.lock.util.PrefsUtil;

public class ChargeLockSDK {

    /** True when the developer turned the charge lock off. */
    public static boolean isUserSwitch(Context context) {
        return (Boolean) PrefsUtil.get(context, "user_lock_switch", false);
    }

    /** True when the developer turned the screen lock off. */
    public static boolean isScreenLockSwitch(Context context) {
        return (Boolean) PrefsUtil.get(context, "user_screen_lock_switch", false);
    }

    /** Stands for opening the charge-lock screen. */
    public static void showLock(Context context) {
        Logger.log("ChargeLockSDK", "showLock");
    }
}
