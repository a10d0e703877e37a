/*
 * Opens the app wall through the app's BralaVo unit under Robolectric and inspects the list it
 * puts in the dialog. The tests check how campaigns map to rows: an optional banner, then two
 * headed sections. They also check that a row click opens the market link and logs a report line.
 * The last test checks that reused views take the new unit, listener and banner even when an old
 * image arrives late.
 */
package com.bralavo.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavo.api.AdListener;
import com.bralavo.appwall.api.AppwallAd;
import com.bralavo.appwall.api.AppwallConfig;
import com.bralavo.appwall.ui.view.AppBannerView;
import com.bralavo.appwall.ui.view.AppItemView;
import com.bralavo.appwall.ui.view.AppListAdapter;
import com.bralavo.core.entity.Campaign;
import com.bralavo.core.image.ImageLoadListener;
import com.bralavo.core.image.ImageLoader;
import com.game.free.happyslots.Other.bralavo.BralaVoAppwallAd;
import com.game.free.happyslots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppwallListTest {
    /**
     * setup() takes the activity through create, start and resume, so the unit can show its dialog
     * at once.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static List<Campaign> campaigns(int count, String bannerUrl) {
        List<Campaign> ads = new ArrayList<Campaign>();
        for (int i = 0; i < count; i++) {
            // Only campaign 0 carries the banner url, so an empty bannerUrl gives a wall without a
            // banner row.
            ads.add(new Campaign("c" + i, "pkg" + i, "App " + i, "Body " + i, "",
                    i == 0 ? bannerUrl : "", "1200x627", "Install", 4.7, "market://details?id=pkg" + i));
        }
        return ads;
    }

    /** Opens the wall through the app's unit and returns its list. */
    private ListView openWall(List<Campaign> served) {
        // A null list serves nothing, which is how the empty wall is produced.
        if (served != null) AppwallAd.serve(served);
        BralaVoAppwallAd unit = new BralaVoAppwallAd(activity, "wall");
        unit.load();
        unit.show();
        // Runs the tasks posted to the main looper so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The wall list is expected to be the first child of the latest dialog's content view.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ListView) content.getChildAt(0);
    }

    /**
     * Header rows are expected to be plain TextViews built fresh when no view is passed for reuse.
     */
    private static String text(ListAdapter adapter, int position, ListView list) {
        return ((TextView) adapter.getView(position, null, list)).getText().toString();
    }

    /**
     * Reads a field of the view's "adHandler" object by reflection, to see which unit and listener
     * a reused view is bound to.
     */
    private static Object handler(View view, String field) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "adHandler"), field);
    }

    /**
     * Looks ids up by name in the app's package, because the row layouts belong to the library.
     */
    private View child(View view, String name) {
        return view.findViewById(view.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void wallWithBannerListsAndClicks() {
        List<Campaign> ads = campaigns(6, "banner.png");
        ListView list = openWall(ads);
        ListAdapter adapter = list.getAdapter();

        // Six campaigns with a banner give 8 rows. Row 0 is the banner (campaign 0) and row 1 the
        // first header. Rows 2 to 4 hold campaigns 1 to 3, row 5 is the second header, and rows 6
        // and 7 hold campaigns 4 and 5.
        assertEquals(8, adapter.getCount());
        int[] types = {0, 1, 2, 2, 2, 1, 2, 2};
        for (int i = 0; i < types.length; i++) assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        assertSame(ads.get(0), adapter.getItem(0));
        // Header rows carry no campaign.
        assertNull(adapter.getItem(1));
        assertSame(ads.get(3), adapter.getItem(4));
        assertSame(ads.get(4), adapter.getItem(6));
        assertEquals("Others are downloading", text(adapter, 1, list));
        assertEquals("Guess you like", text(adapter, 5, list));
        assertTrue(adapter.getView(0, null, list) instanceof AppBannerView);

        AppItemView row = (AppItemView) adapter.getView(6, null, list);
        TextView title = (TextView) child(row, "tvAppName");
        assertEquals("App 4", title.getText().toString());
        // Clearing the log first makes the click's report the first "ReportUtil" entry.
        ShadowLog.clear();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=pkg4", opened.getDataString());
        // The report line must name the clicked campaign's package and id; the whole string is
        // compared as given.
        assertEquals("1004605 pkg=pkg4&campaign_id=c4&type=1&extra=5",
                ShadowLog.getLogsForTag("ReportUtil").get(0).msg);
    }

    @Test
    public void wallWithoutBannerAndEmptyWall() {
        List<Campaign> ads = campaigns(4, "");
        ListAdapter adapter = openWall(ads).getAdapter();
        // Without a banner, four campaigns give 6 rows: a header, campaigns 0 to 2, a second
        // header, then campaign 3.
        assertEquals(6, adapter.getCount());
        int[] types = {1, 2, 2, 2, 1, 2};
        for (int i = 0; i < types.length; i++) assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        assertSame(ads.get(0), adapter.getItem(1));
        assertSame(ads.get(3), adapter.getItem(5));

        // Three campaigns fill only the first section, so no second header follows: 1 header plus
        // 3 rows.
        assertEquals(4, openWall(campaigns(3, "")).getAdapter().getCount());
        assertEquals(0, openWall(null).getAdapter().getCount());
    }

    @Test
    public void reusedViewsTakeTheNewUnitListenerAndBanner() throws Exception {
        // The latch holds the old banner image inside the server handler until the views have been
        // rebound.
        final CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port; the base url is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old.png", ex -> {
            try {
                // The wait is capped at 5 seconds, so the handler cannot hang the server if the
                // test fails early.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ListView list = openWall(campaigns(6, base + "/old.png"));
            AppListAdapter adapter = (AppListAdapter) list.getAdapter();
            AppBannerView banner = (AppBannerView) adapter.getView(0, null, list);
            AppItemView row = (AppItemView) adapter.getView(2, null, list);
            ((ImageView) child(banner, "ivIcon")).setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

            // Same unit, another listener; then another unit. The old image arrives after the rebinding.
            AdListener listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                    new Class<?>[]{AdListener.class}, (proxy, method, args) -> null);
            adapter.setData(campaigns(6, base + "/new.png"), "wall", listener, new AppwallConfig());
            // Passing the row back must return the same view, rebound with the listener of the new
            // data.
            assertSame(row, adapter.getView(2, row, list));
            assertSame(listener, handler(row, "adListener"));
            // The unit id changes from "wall" to "other", so both the banner and the row must pick
            // up the new unit.
            adapter.setData(campaigns(6, base + "/new.png"), "other", listener, new AppwallConfig());
            assertSame(banner, adapter.getView(0, banner, list));
            adapter.getView(2, row, list);
            assertEquals("other", handler(row, "unitId"));
            assertEquals("other", handler(banner, "unitId"));
            assertSame(listener, handler(banner, "adListener"));
            // A null drawable shows that the rebinding cleared the icon set earlier.
            assertNull(((ImageView) child(banner, "ivIcon")).getDrawable());

            ImageView image = (ImageView) child(banner, "ivBanner");
            int height = image.getLayoutParams().height;
            final boolean[] drained = {false};
            release.countDown();
            // A load of an empty url is expected to fail. The test treats that failure callback as
            // the sign that the loader has dealt with the delayed old image.
            ImageLoader.getInstance(activity).load("", new ImageLoadListener() {
                public void onSuccessLoad(Bitmap bitmap, String url) { }
                public void onFailedLoad(String url, String failMsg) { drained[0] = true; }
            });
            // Up to 500 rounds of 10 ms, about the 5 seconds the server handler may wait, idling
            // the main looper so callbacks run.
            for (int i = 0; i < 500 && !drained[0]; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(drained[0]);
            // The late old image must leave the banner's height and icon-colour background as the
            // new binding set them.
            assertEquals(height, image.getLayoutParams().height);
            assertEquals(activity.getResources().getColor(R.color.bralavo_appwall_icon_bg),
                    ((ColorDrawable) image.getBackground()).getColor());

            // The new list has no banner: the rows are mapped without one.
            adapter.setData(campaigns(4, ""), "other", listener, new AppwallConfig());
            assertEquals(6, adapter.getCount());
            // With the banner gone, row 0 is a header again (type 1).
            assertEquals(1, adapter.getItemViewType(0));
        } finally {
            server.stop(0);
        }
    }
}
