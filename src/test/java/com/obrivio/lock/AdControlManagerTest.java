/*
 * Checks, under Robolectric, the answers AdControlManager gives for screen locks, preloads,
 * notification ads and interstitials. Each test first stores a JSON control info under
 * "sdk_control_info", keyed by a numeric type, and sometimes also stored times and counters. It
 * then asserts the answers it expects. sdkInitialized is a static field, so the tests that set it
 * put it back to false before they end, so that later tests do not start with it set.
 */
package com.obrivio.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrivio.lock.common.AdControlManager;
import com.obrivio.lock.util.PrefsUtil;
import com.obrivio.lock.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdControlManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes {"<type>":{<entry>}}; for example, info(1, "\"switch\":1") stores {"1":{"switch":1}}.
     * Every call writes the same key.
     */
    private void info(int type, String entry) {
        PrefsUtil.put(context, "sdk_control_info", "{\"" + type + "\":{" + entry + "}}");
    }

    @Test
    public void hourWindowIncludesBothEnds() {
        int hour = TimeUtil.currentHour();
        // The empty first window is expected to be skipped, and the one-hour window "h-h" (at 14
        // o'clock, "14-14") is expected to match, so both ends count.
        info(1, "\"switch\":1,\"spare_times\":[\"\",\"" + hour + "-" + hour + "\"]");
        assertTrue(AdControlManager.shouldLaunchLock(context, 1));
        // At 14 o'clock this is "15-16"; at 23 it is "24-25", which no hour reaches.
        info(1, "\"switch\":1,\"spare_times\":[\"" + (hour + 1) + "-" + (hour + 2) + "\"]");
        assertFalse(AdControlManager.shouldLaunchLock(context, 1));
        info(1, "\"switch\":1,\"spare_times\":[]");
        assertFalse(AdControlManager.shouldLaunchLock(context, 1));
        // Even a window covering 0 to 23 is expected to give no lock while switch is 0.
        info(1, "\"switch\":0,\"spare_times\":[\"0-23\"]");
        assertFalse(AdControlManager.shouldLaunchLock(context, 1));
    }

    @Test
    public void intervalSinceTheLastLockBlocksUnlessZero() {
        // With the last lock 5 minutes back, an interval of 10 is expected to block and 4 to pass,
        // which fits an interval counted in minutes.
        PrefsUtil.put(context, "lock_time", System.currentTimeMillis() - 5 * 60 * 1000L);
        info(1, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":10");
        assertFalse(AdControlManager.shouldLaunchLock(context, 1));
        info(1, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":4");
        assertTrue(AdControlManager.shouldLaunchLock(context, 1));
        // An interval of 0 is expected to pass, unlike the notification ad further down, where 0
        // blocks.
        info(1, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":0");
        assertTrue(AdControlManager.shouldLaunchLock(context, 1));
    }

    @Test
    public void dailyLimitCountsTodayAndResetsOnANewDay() {
        info(2, "\"switch\":1,\"spare_times\":[\"0-23\"],\"daily_limit\":2,\"count\":3");
        // One show against a daily_limit of 2 still leaves room.
        AdControlManager.recordLockShown(context, 2);
        assertTrue(AdControlManager.shouldLaunchLock(context, 2));
        // The expected 3 is the "count" from the control info, not the number of shows recorded.
        assertEquals(3, AdControlManager.getScreenLockCount());
        AdControlManager.recordLockShown(context, 2);
        // The second recorded show reaches the limit of 2.
        assertFalse(AdControlManager.shouldLaunchLock(context, 2));

        // Moving the last show two days back makes it another day, so the limit is expected to
        // pass again and screen_lock_times to be back at 0.
        PrefsUtil.put(context, "screen_lock_show_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertTrue(AdControlManager.shouldLaunchLock(context, 2));
        assertEquals(0, PrefsUtil.get(context, "screen_lock_times", 0));
    }

    @Test
    public void defaultsWhenInfoIsMissingOrBroken() {
        // With no control info stored, both lock types and the interstitial are expected to be
        // allowed, and both preload checks are expected to be refused.
        assertTrue(AdControlManager.shouldLaunchLock(context, 1));
        assertTrue(AdControlManager.shouldLaunchLock(context, 2));
        assertTrue(AdControlManager.canShowInterstitial(context));
        assertFalse(AdControlManager.a(context));
        assertFalse(AdControlManager.shouldPreloadScreenLockAd(context));
        // Setting this first means a refused notification ad is down to the missing info, not to
        // an uninitialised SDK.
        AdControlManager.sdkInitialized = true;
        assertFalse(AdControlManager.canShowNotificationAd(context));
        assertEquals(0, AdControlManager.getNotificationAdCount(context));

        // Info that is not valid JSON is expected to give the same answers as no info.
        PrefsUtil.put(context, "sdk_control_info", "{broken");
        assertTrue(AdControlManager.shouldLaunchLock(context, 1));
        assertTrue(AdControlManager.canShowInterstitial(context));
        assertFalse(AdControlManager.a(context));
        assertFalse(AdControlManager.canShowNotificationAd(context));
        AdControlManager.sdkInitialized = false;
    }

    @Test
    public void developerSwitchesTurnTheLocksOff() {
        PrefsUtil.put(context, "user_lock_switch", true);
        PrefsUtil.put(context, "user_screen_lock_switch", true);
        // No control info is stored here, and that alone gives true at the top of
        // defaultsWhenInfoIsMissingOrBroken. So these two switches by themselves are expected to
        // turn both lock types off.
        assertFalse(AdControlManager.shouldLaunchLock(context, 1));
        assertFalse(AdControlManager.shouldLaunchLock(context, 2));
    }

    @Test
    public void preloadFollowsItsOwnSwitchWindowsAndCharging() {
        int hour = TimeUtil.currentHour();
        info(1, "\"preload_switch\":1");
        assertTrue(AdControlManager.a(context));
        // A preload window one hour ahead is expected to exclude the current hour.
        info(1, "\"preload_switch\":1,\"preload_spare_times\":[\"" + (hour + 1) + "-" + (hour + 1) + "\"]");
        assertFalse(AdControlManager.a(context));
        info(1, "\"preload_switch\":1,\"need_charging\":1");
        assertFalse(AdControlManager.a(context));
        info(1, "\"preload_switch\":0");
        assertFalse(AdControlManager.a(context));
        // For type 2, need_charging is expected not to stop shouldPreloadScreenLockAd in this
        // setting.
        info(2, "\"preload_switch\":1,\"need_charging\":1");
        assertTrue(AdControlManager.shouldPreloadScreenLockAd(context));
    }

    @Test
    public void notificationAdNeedsAnIntervalAndALimit() {
        AdControlManager.sdkInitialized = true;
        // The notification ad needs an interval and a daily_limit above 0. notification_count 2 is
        // the count expected back.
        info(3, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":1,\"daily_limit\":1,\"notification_count\":2");
        assertTrue(AdControlManager.canShowNotificationAd(context));
        assertEquals(2, AdControlManager.getNotificationAdCount(context));
        info(3, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":0,\"daily_limit\":1");
        assertFalse(AdControlManager.canShowNotificationAd(context));
        info(3, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":1,\"daily_limit\":0");
        assertFalse(AdControlManager.canShowNotificationAd(context));
        // The same info that passed at the top of this test is refused once the SDK counts as
        // uninitialised.
        AdControlManager.sdkInitialized = false;
        assertFalse(AdControlManager.canShowNotificationAd(context));
    }

    @Test
    public void interstitialFollowsItsOwnTimes() {
        // lock_time is now, yet the interstitial is expected to pass, so only its own times count.
        // That is 1 shown today and the last one 2 minutes back, against an interval of 1.
        PrefsUtil.put(context, "lock_time", System.currentTimeMillis());
        PrefsUtil.put(context, "interstitial_times", 1);
        PrefsUtil.put(context, "interstitial_show_time", System.currentTimeMillis() - 2 * 60 * 1000L);
        info(4, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":1,\"daily_limit\":2");
        assertTrue(AdControlManager.canShowInterstitial(context));
        info(4, "\"switch\":1,\"spare_times\":[\"0-23\"],\"interval\":1,\"daily_limit\":1");
        // With 1 interstitial already shown, a daily_limit of 1 is used up.
        assertFalse(AdControlManager.canShowInterstitial(context));
    }
}
