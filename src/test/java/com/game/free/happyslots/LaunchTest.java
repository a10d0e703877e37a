package com.game.free.happyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;

import com.game.free.common.locker.LockScreenService;
import com.game.free.happyslots.Util.AdConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheGameAndItsAdContainers() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ViewGroup cocos = activity.findViewById(2131230973);
        assertTrue(cocos.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.mobvistaFour)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.mobvistaRootContent)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bralavo_ad_fragment)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.default_baner_fragment)).getChildCount());
        assertNotNull(AdConfig.handler);
        assertEquals(activity, AdConfig.activity);
        assertEquals(activity.getApplicationContext(), AdConfig.appContext);

        assertEquals("1", activity.getSharedPreferences("login_setting", 0).getString("isLockScreen", null));
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Happy Slots", shadowOf(notification).getContentTitle());
        assertEquals("lucky ! lucky ! More coins have coming!", shadowOf(notification).getContentText());
    }
}
