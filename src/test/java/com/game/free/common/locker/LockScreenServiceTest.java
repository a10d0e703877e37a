/*
 * Drives LockScreenService under Robolectric. Each test sets the "isLockScreen" flag, scripts
 * AdEventLogger's control-info answer, then checks the lock SDK's preferences: sdk_control_info,
 * its timestamp and lock_times. The tests cover a showing up to the daily limit, a refresh of
 * stale info when the live service is started again, and no effect at all while the flag is unset.
 */
package com.game.free.common.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obrivio.lock.util.PrefsUtil;
import com.obrivio.request.AdEventLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

    @Test
    public void screenOffOpensTheLockWhileTheControlInfoAllowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the service reads the flag when it starts.
        context.getSharedPreferences("login_setting", 0).edit().putString("isLockScreen", "1").commit();
        // Lock kind "1" is switched on with a daily limit of 1 and interval 0, so the first
        // screen-off may show the lock and the second may not.
        AdEventLogger.answer("{\"1\":{\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":0,\"daily_limit\":1}}");

        // startCommand(0, 1) passes flags 0 and start id 1, running onStartCommand after onCreate.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The fetched answer is stored under sdk_control_info.
        assertTrue(((String) PrefsUtil.get(context, "sdk_control_info", "")).contains("daily_limit"));

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // lock_times counts the showings recorded by the receiver.
        assertEquals(1, PrefsUtil.get(context, "lock_times", 0));

        // the daily limit of 1 is reached: a second screen off opens nothing
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefsUtil.get(context, "lock_times", 0));
    }

    @Test
    public void everyStartRefreshesStaleControlInfo() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("login_setting", 0).edit().putString("isLockScreen", "1").commit();
        // One controller is kept, so the second start reaches the same service instance.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        AdEventLogger.answer("{\"1\":{\"switch\":0}}");
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // nine hours later the game starts the live service again
        PrefsUtil.put(context, "sdk_control_info_time", System.currentTimeMillis() - 9 * 3600 * 1000L);
        AdEventLogger.answer("{\"1\":{\"switch\":1}}");
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"1\":{\"switch\":1}}", PrefsUtil.get(context, "sdk_control_info", ""));
    }

    @Test
    public void lockStaysOffUnlessTheGameTurnedItOn() {
        Context context = RuntimeEnvironment.getApplication();
        // No flag is written, so the service reads the default "0" and returns early.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PrefsUtil.get(context, "lock_times", 0));
        // A timestamp of 0 shows that no control info was fetched either.
        assertEquals(0L, PrefsUtil.get(context, "sdk_control_info_time", 0L));
    }
}
