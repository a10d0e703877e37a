/*
 * Tests the Obrivio native ad loader with its network replies primed. OffersFetcher,
 * OffersLoadTask, AdLoadTask and ClickHandler each take an answer for the next request, and
 * NativeAd.serve supplies a Facebook ad. ObrivioLib.load runs a request built with BatAdBuild and
 * reports to an IAdListener. The Recorder keeps each delivered list, each error and a count of
 * shows, and load idles the main looper so results are in before it returns. Opened URLs are read
 * from the activities the shadow application records as started.
 */
package com.obrivio.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.game.free.happyslots.GameActivity;
import com.game.free.happyslots.R;
import com.obrivio.Ad;
import com.obrivio.AdError;
import com.obrivio.BatAdBuild;
import com.obrivio.BatAdListener;
import com.obrivio.BatAdType;
import com.obrivio.BatNativeAd;
import com.obrivio.IAdListener;
import com.obrivio.ObriVioActivity;
import com.obrivio.ObrivioLib;
import com.obrivio.a.AdEventLogger;
import com.obrivio.impl.c.AdDisplayStyle;
import com.obrivio.impl.c.DialogManager;
import com.obrivio.impl.e.Offer;
import com.obrivio.impl.f.AdLoadTask;
import com.obrivio.impl.f.ClickHandler;
import com.obrivio.impl.f.OffersFetcher;
import com.obrivio.impl.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativeAdImplTest {
    /**
     * Each offer's click URL is CLICK plus its id, so a test can tell which offer's click opened
     * what.
     */
    private static final String CLICK = "http://127.0.0.1:9/click/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * onAdClicked and onAdClosed record nothing; the tests check only loads, errors and shows.
     */
    static class Recorder implements IAdListener {
        final List<List<Object>> loads = new ArrayList<List<Object>>();
        final List<AdError> errors = new ArrayList<AdError>();
        int shown;

        public void onAdLoadFinish(List<Object> ads) { loads.add(ads); }
        public void onAdError(AdError error) { errors.add(error); }
        public void onAdShowed() { shown++; }
        public void onAdClicked() { }
        public void onAdClosed() { }
    }

    private static String offer(String id, int route, int appType, String redirect) {
        return "{\"camp_id\":\"" + id + "\",\"pkg\":\"com.app." + id + "\",\"icon\":\"http://127.0.0.1:9/" + id
                + ".png\",\"app_type\":" + appType + ",\"click_key\":\"k" + id + "\",\"click_url\":\"" + CLICK + id
                + "\",\"click_route\":" + route + ",\"redirect_param\":\"" + redirect
                + "\",\"impression_url\":\"http://127.0.0.1:9/imp\",\"click_tracking_url\":\"http://127.0.0.1:9/ck\"}";
    }

    /**
     * Wraps the offers, joined with commas, in an answer with status 200 and a config holding
     * base_url.
     */
    private static String answer(String... offers) {
        return "{\"status\":200,\"config\":{\"base_url\":\"http://127.0.0.1:9/track\"},\"offers\":["
                + String.join(",", offers) + "]}";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * adsNum is the number of ads the request asks for; a fresh Recorder for each load keeps the
     * results of different loads apart.
     */
    private Recorder load(int adsNum) {
        Recorder recorder = new Recorder();
        ObrivioLib.load(new BatAdBuild.Builder(app, "p1", BatAdType.NATIVE.getType(), recorder).setAdsNum(adsNum).build());
        idle();
        return recorder;
    }

    private String opened() {
        // getNextStartedActivity takes the oldest recorded start, so each call consumes one; it
        // throws if none is left.
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    private View click(BatNativeAd nativeAd, Ad ad) {
        View view = new View(app);
        // registerView ties the view to that ad, so performClick runs that ad's click route.
        nativeAd.registerView(view, ad);
        view.performClick();
        return view;
    }

    /** A loader of its own: what each load delivers (ads, Facebook ads or an error) goes to results. */
    private NativeAdImpl loader(final List<Object> results) {
        NativeAdImpl loader = new NativeAdImpl(app);
        loader.setBatAdListener(new BatAdListener() {
            // Either list is added as a single entry, so results holds one element per load,
            // either an AdError or a list.
            public void onAdSuccess(List<Ad> ads, List facebookAds) { results.add(ads != null ? ads : facebookAds); }
            public void onAdError(AdError error) { results.add(error); }
            public void onAdShow() { }
        });
        return loader;
    }

    @Test
    public void fourBannerSlotOneShowsAnOfferAndRoutesItsClick() {
        ObrivioLib.init(app, "key");
        OffersFetcher.answer(answer(offer("a", 2, 0, ""), offer("b", 2, 0, "")));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        // Drains the activities started during launch, so opened() later returns the one started
        // by the click.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // After launch this slot must have a click listener, and clicking it must start an
        // activity whose URL begins with CLICK.
        View slot = activity.findViewById(R.id.mobvistaLarge);
        assertTrue(slot.hasOnClickListeners());
        slot.performClick();
        idle();
        assertTrue(opened().startsWith(CLICK));
    }

    @Test
    public void appKeyNetworkAndOfferListAreCheckedInTurnAndAFailedOfferTriesTheNext() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No network and no app key at first: NO_APPKEY comes back before init and NO_NETWORK
        // after, so the app key is checked first.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(AdError.NO_APPKEY, load(1).errors.get(0));
        ObrivioLib.init(app, "key");
        assertEquals(AdError.NO_NETWORK, load(1).errors.get(0));
        // network is the original saved above, restored so later loads have a connection.
        shadowOf(manager).setActiveNetworkInfo(network);

        // No offer list yet: it is reloaded, and Obrivio offers are asked for, which no server answers.
        OffersLoadTask.answer("{\"p1\":[{\"type\":\"bat_sdk\",\"id\":\"b1\"},{\"type\":\"fb_sdk\",\"id\":\"f1\"}]}");
        // The list for p1 names a bat_sdk offer and then an fb_sdk offer. With no Facebook ad
        // served either, the load ends with NO_OFFERS.
        assertEquals(AdError.NO_OFFERS, load(1).errors.get(0));

        // The first offer (Obrivio) gets no answer, so the next one (Facebook) delivers.
        NativeAd.serve("t1", "b1", "go", "s", "http://127.0.0.1:9/1.png", "http://127.0.0.1:9/cover1.png");
        Recorder recorder = load(1);
        assertTrue(recorder.errors.isEmpty());
        // The delivered item is the Facebook NativeAd itself, not a wrapper.
        assertEquals("t1", ((NativeAd) recorder.loads.get(0).get(0)).getAdTitle());

        // A loader that ran out of offers starts again at the first one on its next load.
        List<Object> results = new ArrayList<Object>();
        NativeAdImpl loader = loader(results);
        // The build has a null listener; this loader reports through the BatAdListener set in
        // loader().
        BatAdBuild build = new BatAdBuild.Builder(app, "p1", BatAdType.NATIVE.getType(), null).build();
        loader.load(build);
        idle();
        NativeAd.serve("t2", "b2", "go", "s", "http://127.0.0.1:9/2.png", "http://127.0.0.1:9/cover2.png");
        loader.load(build);
        idle();
        // results holds one entry per load: the first load's error, then the second load's list.
        assertEquals(AdError.NO_OFFERS, results.get(0));
        assertEquals("t2", ((NativeAd) ((List<?>) results.get(1)).get(0)).getAdTitle());
    }

    @Test
    public void facebookOffersDeliverFacebookAdsAndFallBackToObrivioOffers() {
        ObrivioLib.init(app, "key");
        // Only a Facebook offer for p1 and no ad served, so this load only sets up the offer list
        // and its result is not checked.
        OffersLoadTask.answer("{\"p1\":[{\"type\":\"fb_sdk\",\"id\":\"f1\"}]}");
        load(1);

        OffersFetcher.answer(answer(offer("a", 2, 0, "")));
        NativeAd.serve("t1", "b1", "go", "s", "http://127.0.0.1:9/1.png", "http://127.0.0.1:9/cover1.png");
        NativeAd.serve("t2", "b2", "go", "s", "http://127.0.0.1:9/2.png", "http://127.0.0.1:9/cover2.png");
        // Three ads are asked for but only two are served, so the two available come back in one
        // delivery.
        Recorder batch = load(3);
        assertEquals(1, batch.loads.size());
        assertEquals(2, batch.loads.get(0).size());
        NativeAd second = (NativeAd) batch.loads.get(0).get(1);
        second.registerViewForInteraction(new View(app), new ArrayList<View>());
        List<ShadowLog.LogItem> records = ShadowLog.getLogsForTag(AdEventLogger.TAG);
        assertEquals(3, records.size());
        // Each record is pipe-separated, starting with an event code, 105 for the second record
        // and 102 for the third. Later fields include the ad's title and cover image URL.
        assertTrue(records.get(1).msg.startsWith("|105|1||2|t2|http://127.0.0.1:9/cover2.png|"));
        assertTrue(records.get(2).msg.startsWith("|102|1||2|t2|http://127.0.0.1:9/cover2.png|"));

        NativeAd.serve("t3", "b3", "go", "s", "http://127.0.0.1:9/3.png", "http://127.0.0.1:9/cover3.png");
        // One more ad served and one asked for, delivered directly as a Facebook ad.
        Recorder single = load(1);
        assertEquals(1, single.loads.size());
        assertEquals("t3", ((NativeAd) single.loads.get(0).get(0)).getAdTitle());

        // Facebook fails and no other offer is left: the cached Obrivio offers are delivered.
        Recorder fallback = load(1);
        assertTrue(fallback.errors.isEmpty());
        assertTrue(fallback.loads.get(0).get(0) instanceof BatNativeAd);
    }

    @Test
    public void realtimeLoadDeliversRawOffersTrimmedToTheCountAsked() {
        ObrivioLib.init(app, "key");
        List<Object> results = new ArrayList<Object>();
        NativeAdImpl loader = loader(results);
        BatAdBuild build = new BatAdBuild.Builder(app, "p1", BatAdType.NATIVE.getType(), null).setAdsNum(2).build();

        // An answer without offers is NO_OFFERS.
        AdLoadTask.answer("{\"status\":200}");
        loader.loadRealtime(new AdDisplayStyle(), build, 1);
        idle();
        assertEquals(AdError.NO_OFFERS, results.get(0));

        AdLoadTask.answer(answer(offer("a", 2, 0, ""), offer("b", 2, 0, ""), offer("c", 2, 0, "")));
        loader.loadRealtime(new AdDisplayStyle(), build, 2);
        idle();
        // Three offers are answered and two asked for, so the delivered list is cut to the first
        // two, a then b, and getNativeAds holds the same two.
        assertEquals(2, ((List<?>) results.get(1)).size());
        assertEquals("b", ((Offer) loader.getNativeAds().get(1)).getCampId());
        assertEquals(2, loader.getNativeAds().size());
        // isAdLoaded stays false after a realtime load even though ads were delivered.
        assertFalse(loader.isAdLoaded());
    }

    @Test
    public void impressionOnlyWhenVisibleAndEachClickRoute() {
        ObrivioLib.init(app, "key");
        OffersFetcher.answer("{\"status\":500}");
        // A status of 500 in the answer gives SERVER_ERROR.
        assertEquals(AdError.SERVER_ERROR, load(4).errors.get(0));

        OffersFetcher.answer(answer(offer("r0", 0, 0, ""), offer("r1", 1, 0, "market://details?id=r1"),
                offer("r2", 2, 0, ""), offer("t3", 1, 3, "market://details?id=t3")));
        Recorder recorder = load(4);
        // All four offers arrive inside one BatNativeAd; they are keyed by camp id so each route
        // can be picked out.
        BatNativeAd nativeAd = (BatNativeAd) recorder.loads.get(0).get(0);
        Map<String, Ad> ads = new HashMap<String, Ad>();
        for (Ad ad : nativeAd.getAds()) {
            ads.put(((Offer) ad).getCampId(), ad);
        }

        // A view with no window does not count as shown. The same ad on a view attached to a
        // set-up activity does, which raises shown to 1.
        nativeAd.registerView(new View(app), ads.get("r2"));
        assertEquals(0, recorder.shown);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View shown = new View(host);
        host.setContentView(shown);
        nativeAd.registerView(shown, ads.get("r2"));
        assertEquals(1, recorder.shown);

        // r2, on route 2, opens its click URL directly. t3, with app type 3, also opens its click
        // URL despite route 1 and a redirect. r1, on route 1, opens its redirect_param instead.
        shown.performClick();
        idle();
        assertEquals(CLICK + "r2", opened());
        click(nativeAd, ads.get("t3"));
        assertEquals(CLICK + "t3", opened());
        click(nativeAd, ads.get("r1"));
        assertEquals("market://details?id=r1", opened());

        // Route 0 without ObriVioActivity declared: an overlay, closed by back, then the unresolved click URL.
        DialogManager dialogs = DialogManager.getInstance(app);
        View view = click(nativeAd, ads.get("r0"));
        View overlay = dialogs.views.values().iterator().next();
        assertTrue(overlay instanceof TitleView);
        // The overlay is laid out and focused so the back key event reaches its key handling.
        overlay.layout(0, 0, 1, 1);
        overlay.requestFocus();
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogs.views.isEmpty());
        idle();
        assertEquals(CLICK + "r0", opened());
        // ... or closed by the route's result, which opens the resolved URL.
        ClickHandler.answer("market://details?id=r0");
        view.performClick();
        // The overlay is counted before idling, while the route is still pending, and it must be
        // gone afterwards.
        assertEquals(1, dialogs.views.size());
        idle();
        assertTrue(dialogs.views.isEmpty());
        assertEquals("market://details?id=r0", opened());

        // Once ObriVioActivity is declared in the package manager, route 0 starts that activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, ObriVioActivity.class));
        view.performClick();
        assertEquals(ObriVioActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Every offer of the cached answer was clicked.
        assertEquals(AdError.ALL_ADS_COMSUMED, load(4).errors.get(0));
    }
}
