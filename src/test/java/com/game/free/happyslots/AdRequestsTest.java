/*
 * Checks the game's ad requests through the GameScreen helper. post(what, arg) sends a request,
 * and logged(tag, text) counts matching log lines. post(1, 0) asks for the rate page. post(3, n)
 * shows an ad of mode n, where 1 is video, 2 app wall, 3 interstitial, 4 native and 5 banner.
 * Networks are primed with serve calls, and shown ads are detected through log lines from the
 * networks, Cocos callbacks and Umeng events.
 */
package com.game.free.happyslots;

import static com.game.free.happyslots.GameScreen.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cloudtech.ads.core.CTService;
import com.cloudtech.videoads.api.CTRewardInterstitialAd;
import com.game.free.happyslots.Other.admanager.AdManager.AdClass;
import com.game.free.happyslots.Other.adunit.AdUnit.AdUnitType;
import com.game.free.happyslots.Util.AdConfig;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.obrivio.ObrivioLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdRequestsTest {
    /**
     * Tags searched by logged; Umeng events appear as network=adType, the map
     * AdStatistics.logEvent builds.
     */
    private static final String UMENG = "MobclickAgent";
    private static final String COCOS = "Cocos2dxHelper";
    private static final String FACEBOOK = com.facebook.ads.InterstitialAd.TAG;
    private static final String ADMOB = com.google.android.gms.ads.InterstitialAd.TAG;

    @Test
    public void rateOpensTheMarketPageOfTheApp() {
        GameScreen game = new GameScreen();
        game.post(1, 0);
        assertEquals("market://details?id=com.game.free.happyslots",
                shadowOf(game.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialTakesTheTurnThenTheFixedFallback() {
        // Each network gets one serve, so each can show at most once in this test.
        com.facebook.ads.InterstitialAd.serve();
        com.google.android.gms.ads.InterstitialAd.serve();
        MVInterstitialHandler.serve();
        GameScreen game = new GameScreen();
        // Index 0 puts Clud first in the interstitial rotation, as the comments below trace.
        ReflectionHelpers.setField(game.scheduler(), "interstitialIndex", 0);

        game.post(3, 3); // Clud's turn, Clud not ready: AdMob comes before Facebook
        assertEquals(1, logged(ADMOB, "show"));
        assertEquals(0, logged(FACEBOOK, "show"));
        game.post(3, 3); // Facebook's turn
        assertEquals(1, logged(FACEBOOK, "show"));
        // Setting the index back to 1 replays Facebook's turn after its only ad has been used.
        ReflectionHelpers.setField(game.scheduler(), "interstitialIndex", 1);
        game.post(3, 3); // Facebook's turn again, its next ad not loaded: last comes MobVista
        assertEquals(1, logged(FACEBOOK, "show"));
        assertEquals(1, logged(UMENG, "Mobvista=Interstitial"));
        game.post(3, 3); // none ready: none shows
        assertEquals(1, logged(UMENG, "Mobvista=Interstitial"));
        assertEquals(1, logged(FACEBOOK, "show"));
    }

    @Test
    public void cludAndObrivioInterstitialsShowOnceLoaded() {
        CTService.serveInterstitial();
        ObrivioLib.serveInterstitial();
        GameScreen game = new GameScreen();
        ReflectionHelpers.setField(game.scheduler(), "interstitialIndex", 0);

        game.post(3, 3);
        assertEquals(1, logged(UMENG, "Cloud=InterStitialAd"));
        game.network(AdClass.AdClass_ObriVio).show(AdUnitType.AdUnitType_Interstitial);
        assertEquals(1, logged(UMENG, "{=InterstitialAd}"));
        // The second request goes to Clud again; with no second fill it shows nothing and logs no
        // event.
        game.post(3, 3); // Clud's next ad did not load: it is not shown again
        assertEquals(1, logged(UMENG, "Cloud=InterStitialAd"));
    }

    @Test
    public void rewardVideoPrefersCludThenMobVistaAndRewardsTheGame() {
        CTRewardInterstitialAd.serve();
        MVRewardVideoHandler.serve("coins", 50f);
        GameScreen game = new GameScreen();

        game.post(3, 1);
        // The first video comes from Clud, so no MobVista event appears; the reward callback is
        // expected to be the same for both networks.
        assertEquals(1, logged(COCOS, "rewardCallback 1000 50"));
        assertEquals(0, logged(UMENG, "Mobvista=vedio"));
        game.post(3, 1);
        assertEquals(2, logged(COCOS, "rewardCallback 1000 50"));
        assertEquals(1, logged(UMENG, "Mobvista=vedio"));
    }

    @Test
    public void appWallsAlternateAndBralaVoOpensItsOwn() {
        GameScreen game = new GameScreen();
        // Two app-wall requests go to MobVista and to Cloud once each.
        game.post(3, 2);
        game.post(3, 2);
        assertEquals(1, logged("MvWallHandler", "startWall"));
        assertEquals(1, logged("AppwallHelper", "showAppwall"));
        assertEquals(1, logged(UMENG, "Mobvista=AppWall"));
        assertEquals(1, logged(UMENG, "Cloud=AppWall"));

        // BralaVo's wall is opened on its own network object rather than through a request.
        game.network(AdClass.AdClass_BralaVo).show(AdUnitType.AdUnitType_Appwall);
        assertEquals(1, logged("BralaVoAppwall", "show"));
        assertEquals(1, logged(UMENG, "BralaVo=Appwall"));
    }

    @Test
    public void loginShowsTheFirstInterstitialThatLoads() {
        CTService.serveInterstitial();
        com.google.android.gms.ads.InterstitialAd.serve();
        // The flag is set before GameScreen is built, so the first interstitial to load (Clud's)
        // is shown and the flag is cleared. The AdMob ad, though served, is not shown.
        AdConfig.loginPending = true;
        new GameScreen();

        assertFalse(AdConfig.loginPending);
        assertEquals(1, logged(COCOS, "loginCallback"));
        assertEquals(1, logged(UMENG, "Cloud=InterStitialAd"));
        assertEquals(0, logged(ADMOB, "show"));
    }

    @Test
    public void lifecycleRunsStatisticsClicksAndRelease() {
        GameScreen game = new GameScreen();
        assertEquals(1, logged(UMENG, "onResume"));
        View banner = game.unit(R.id.mobvistaFour);
        // The banner is made clickable so the pause can be seen turning clicks off.
        banner.setClickable(true);

        game.controller.pause();
        assertEquals(1, logged(UMENG, "onPause"));
        assertFalse(banner.isClickable());
        game.controller.resume();
        assertEquals(2, logged(UMENG, "onResume"));
        // Destroying the screen is expected to release the Facebook interstitial.
        game.controller.pause().stop().destroy();
        assertEquals(1, logged(FACEBOOK, "destroy"));
    }
}
