/*
 * Checks in one test what launching GameActivity leaves behind: the game view and the ad
 * containers, the window flag, the static AdConfig fields, per-tag log counts from set-up code,
 * the lock-screen preference and started service, and the posted notification. GameScreen builds
 * the activity and idles the main looper first, so work the activity posts while starting is done
 * before any assertion.
 */
package com.game.free.happyslots;

import static com.game.free.happyslots.GameScreen.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.game.free.common.locker.LockScreenService;
import com.game.free.happyslots.Util.AdConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheGameAndItsAdContainers() {
        GameActivity activity = new GameScreen().activity;

        assertTrue(((ViewGroup) activity.findViewById(2131230973)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        for (int container : new int[]{R.id.mobvistaFour, R.id.mobvistaRootContent, R.id.bannerContainer,
                R.id.bralavo_ad_fragment, R.id.default_baner_fragment}) {
            // Each listed container holds exactly one child after launch, which GameScreen.unit
            // relies on when it reads child 0.
            assertEquals(1, ((ViewGroup) activity.findViewById(container)).getChildCount());
        }
        // The keep-screen-on flag is tested as one bit, so other window flags set alongside it do
        // not affect the check.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(AdConfig.handler);
        assertEquals(activity.getApplicationContext(), AdConfig.appContext);
        // Counts are of entries containing the text, so this needs exactly five CTService entries
        // mentioning init, whatever else they say.
        assertEquals(5, logged("CTService", "init"));
        assertEquals(1, logged("BralaVo", "init"));
        assertEquals(1, logged("MobVistaSDK", "init"));
        assertEquals(1, logged("Adjust", "onCreate production"));
        assertEquals(1, logged("MobclickAgent", "setScenarioType E_UM_NORMAL"));

        // After launch the preference file login_setting must hold isLockScreen as the string 1.
        assertEquals("1", activity.getSharedPreferences("login_setting", 0).getString("isLockScreen", null));
        // getNextStartedService takes the first service the shadow recorded, so LockScreenService
        // must be the first one started.
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is checked, and get(0) throws if none was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Happy Slots", shadowOf(notification).getContentTitle());
        assertEquals("lucky ! lucky ! More coins have coming!", shadowOf(notification).getContentText());
    }
}
