/*
 * Checks the banner and native units through the GameScreen helper. launchWithEveryNetwork serves
 * two fills per network and three BralaVo lists of four ads. The tests read the bound views' texts
 * and visibility, and they click slots to see which BralaVo ad id each slot holds. post(3, 5) and
 * post(3, 4) show a banner or a native in turn, and post(4, n) hides that kind and reloads it.
 * They also check back-filling, short and empty BralaVo lists, and the MobVista fallback.
 */
package com.game.free.happyslots;

import static com.game.free.happyslots.GameScreen.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavo.api.Ad;
import com.bralavo.nativeads.api.NativeAds;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTService;
import com.facebook.ads.NativeAd;
import com.game.free.happyslots.Other.admanager.AdManager;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerNativeTest {
    /**
     * file urls, so the image loads in these tests need no network.
     */
    private static final String ICON = "file:///icon.png";
    private static final String COVER = "file:///cover.png";
    private static final String UMENG = "MobclickAgent";

    /**
     * Each list holds ads a1 to aN; count 0 serves empty lists.
     */
    private static void serveBralaVo(int lists, int count) {
        for (int i = 0; i < lists; i++) {
            List<Ad> ads = new ArrayList<Ad>();
            for (int n = 1; n <= count; n++) {
                ads.add(new Ad("a" + n, "BralaVo " + n, "body " + n, ICON, ICON));
            }
            NativeAds.serve(ads);
        }
    }

    /** Every network fills every unit; the Facebook app is installed. */
    private static GameScreen launchWithEveryNetwork() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // Two fills per network, so a network can bind more than one unit at startup.
        for (int i = 0; i < 2; i++) {
            NativeAd.serve("FB title", "FB body", "Install", "social", ICON, COVER);
            MvNativeHandler.serve(Arrays.asList(new Campaign("MV app", "MV desc", ICON, ICON)));
            CTService.serveNative(new CTAdvanceNative("Cloud title", "Cloud desc", ICON, ICON));
        }
        serveBralaVo(3, 4);
        return new GameScreen();
    }

    private static String text(GameScreen game, int id) {
        return ((TextView) game.activity.findViewById(id)).getText().toString();
    }

    private static void click(GameScreen game, int id) {
        game.activity.findViewById(id).performClick();
    }

    @Test
    public void bannerShowsMobVistaFirstThenAlternatesWithFacebook() {
        GameScreen game = launchWithEveryNetwork();
        // At startup the Facebook ad is bound into the mobvista_banner views, with its AdChoices
        // view in the container.
        assertEquals("FB title", text(game, R.id.mobvista_banner_tv_title));
        assertEquals("FB body", text(game, R.id.mobvista_banner_tv_app_desc));
        assertEquals("Install", text(game, R.id.mobvista_banner_tv_cta));
        assertEquals(1, ((ViewGroup) game.activity.findViewById(R.id.facebook_ad_choices_container)).getChildCount());
        assertTrue(game.activity.findViewById(R.id.mobvistaMid).hasOnClickListeners());
        assertTrue(game.activity.findViewById(R.id.mobvistaCloud).hasOnClickListeners());
        click(game, R.id.mobvistaSmallIco);
        // The large-image slot shows BralaVo's last ad, a4, while the small slot shows a1.
        click(game, R.id.mobvistaLargeImgIco); // the Obrivio slot had no fill: back-filled
        assertEquals(1, logged("BralaVoNativeAds", "click a1"));
        assertEquals(1, logged("BralaVoNativeAds", "click a4"));

        // Index 0 makes the four-slot banner the first in the banner rotation.
        ReflectionHelpers.setField(game.scheduler(), "bannerIndex", 0);
        game.post(3, 5);
        View four = game.unit(R.id.mobvistaFour);
        // The Facebook banner is taken as the second child of the default banner fragment.
        View facebook = ((ViewGroup) game.activity.findViewById(R.id.default_baner_fragment)).getChildAt(1);
        assertEquals(View.VISIBLE, four.getVisibility());
        assertEquals(1, logged(UMENG, "Mobvista=FourBanner"));
        game.post(3, 5);
        // The next request hides the four-slot banner and shows Facebook's; a third switches back.
        assertEquals(View.GONE, four.getVisibility());
        assertEquals(View.VISIBLE, facebook.getVisibility());
        assertEquals(1, logged(UMENG, "facebook=baner"));
        game.post(3, 5);
        assertEquals(View.VISIBLE, four.getVisibility());
        assertEquals(View.GONE, facebook.getVisibility());

        // One new list is queued before the hide, so the reload can be seen binding b1 into the
        // large slot.
        NativeAds.serve(Arrays.asList(new Ad("b1", "next", "next", ICON, ICON)));
        game.post(4, 5); // hide and reload: the visible four-slot banner requests its next ads
        assertEquals(View.GONE, four.getVisibility());
        click(game, R.id.mobvistaLargeImgIco);
        assertEquals(1, logged("BralaVoNativeAds", "click b1"));
    }

    @Test
    public void fourSlotBannerBackFillsFailedSlotsFromTheEnd() {
        serveBralaVo(3, 4);
        // Only BralaVo is served, so all four slots are filled from its list of four.
        GameScreen game = new GameScreen();
        click(game, R.id.mobvistaLargeImgIco);
        click(game, R.id.mobvistaMidImgIco);
        click(game, R.id.mobvistaCloudIco);
        click(game, R.id.mobvistaSmallIco);
        // Slots are filled from the end of the list: large a4, mid a3, cloud a2, small a1.
        assertEquals(Arrays.asList("click a4", "click a3", "click a2", "click a1"), clicks());
    }

    @Test
    public void bralaVoUnitsTakeShortAndEmptyLists() {
        serveBralaVo(3, 2);
        GameScreen game = new GameScreen();
        View banner = game.unit(R.id.default_baner_fragment);
        // With two ads only two image slots are bound; the third gets no click listener.
        assertTrue(banner.findViewById(R.id.image_view_two).hasOnClickListeners());
        assertFalse(banner.findViewById(R.id.image_view_tri).hasOnClickListeners());

        serveBralaVo(3, 0);
        game = new GameScreen();
        // Empty lists leave the BralaVo native and banner units not ready.
        assertFalse(game.network(AdManager.AdClass.AdClass_BralaVo).isReady(AdUnit.AdUnitType.AdUnitType_Native));
        assertFalse(game.network(AdManager.AdClass.AdClass_BralaVo).isReady(AdUnit.AdUnitType.AdUnitType_Baner));
    }

    private static List<String> clicks() {
        List<String> clicks = new ArrayList<String>();
        // Keeps the click lines in log order, so the test can compare slot order.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("BralaVoNativeAds")) {
            clicks.add(item.msg);
        }
        return clicks;
    }

    @Test
    public void nativesTakeTheirTurnAndReloadWhenHidden() {
        GameScreen game = launchWithEveryNetwork();
        assertEquals("MV app", text(game, R.id.mobvista_native_nativeview_title));
        assertEquals("MV desc", text(game, R.id.mobvista_native_nativeview_desc));

        // Native turns go Facebook, BralaVo, then Cloud in the bannerContainer unit, each checked
        // by its bound texts.
        game.post(3, 4);
        View facebook = game.unit(R.id.facebook_ad_fragment);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        assertEquals("FB title", text(game, R.id.ad_title));
        assertEquals("FB body", text(game, R.id.ad_body));
        game.post(3, 4);
        assertEquals(View.VISIBLE, game.unit(R.id.bralavo_ad_fragment).getVisibility());
        assertEquals("BralaVo 1", text(game, R.id.mview_listView_title));
        game.post(3, 4);
        assertEquals(View.VISIBLE, game.unit(R.id.bannerContainer).getVisibility());
        assertEquals("Cloud title", text(game, R.id.app_title));
        assertEquals("Cloud desc", text(game, R.id.app_describe));

        NativeAd.serve("Next title", "Next body", "Play", "social", ICON, COVER);
        // Hiding natives also reloads them, so the Facebook unit takes the newly served ad while
        // it stays hidden.
        game.post(4, 4);
        assertEquals(View.GONE, facebook.getVisibility());
        assertEquals(View.GONE, game.unit(R.id.bralavo_ad_fragment).getVisibility());
        assertEquals("Next title", text(game, R.id.ad_title));
    }

    @Test
    public void nativeFallsBackToMobVistaWhenOthersAreNotReady() {
        // Only MobVista is served (two fills), so the native request falls back to it.
        MvNativeHandler.serve(Arrays.asList(new Campaign("MV app", "MV desc", ICON, ICON)));
        MvNativeHandler.serve(Arrays.asList(new Campaign("MV app", "MV desc", ICON, ICON)));
        GameScreen game = new GameScreen();
        game.post(3, 4);
        assertEquals(View.VISIBLE, game.unit(R.id.mobvistaRootContent).getVisibility());
        assertEquals(1, logged(UMENG, "Mobvista=Native"));
        assertFalse(game.unit(R.id.bralavo_ad_fragment).getVisibility() == View.VISIBLE);
    }
}
