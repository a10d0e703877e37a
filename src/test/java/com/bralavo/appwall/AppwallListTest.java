package com.bralavo.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavo.appwall.api.AppwallAd;
import com.bralavo.appwall.ui.view.AppBannerView;
import com.bralavo.appwall.ui.view.AppItemView;
import com.bralavo.core.entity.Campaign;
import com.game.free.happyslots.Other.bralavo.BralaVoAppwallAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppwallListTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static List<Campaign> campaigns(int count, String bannerUrl) {
        List<Campaign> ads = new ArrayList<Campaign>();
        for (int i = 0; i < count; i++) {
            ads.add(new Campaign("c" + i, "pkg" + i, "App " + i, "Body " + i, "",
                    i == 0 ? bannerUrl : "", "1200x627", "Install", 4.7, "market://details?id=pkg" + i));
        }
        return ads;
    }

    /** Opens the wall through the app's unit and returns its list. */
    private ListView openWall(List<Campaign> served) {
        if (served != null) AppwallAd.serve(served);
        BralaVoAppwallAd unit = new BralaVoAppwallAd(activity, "wall");
        unit.hide();
        unit.show();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ListView) content.getChildAt(0);
    }

    private static String text(ListAdapter adapter, int position, ListView list) {
        return ((TextView) adapter.getView(position, null, list)).getText().toString();
    }

    @Test
    public void wallWithBannerListsAndClicks() {
        List<Campaign> ads = campaigns(6, "banner.png");
        ListView list = openWall(ads);
        ListAdapter adapter = list.getAdapter();

        assertEquals(8, adapter.getCount());
        int[] types = {0, 1, 2, 2, 2, 1, 2, 2};
        for (int i = 0; i < types.length; i++) assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        assertSame(ads.get(0), adapter.getItem(0));
        assertNull(adapter.getItem(1));
        assertSame(ads.get(3), adapter.getItem(4));
        assertSame(ads.get(4), adapter.getItem(6));
        assertEquals("Others are downloading", text(adapter, 1, list));
        assertEquals("Guess you like", text(adapter, 5, list));
        assertTrue(adapter.getView(0, null, list) instanceof AppBannerView);

        AppItemView row = (AppItemView) adapter.getView(6, null, list);
        TextView title = row.findViewById(row.getResources().getIdentifier("tvAppName", "id", activity.getPackageName()));
        assertEquals("App 4", title.getText().toString());
        ShadowLog.clear();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=pkg4", opened.getDataString());
        assertEquals("1004605 pkg=pkg4&campaign_id=c4&type=1&extra=5",
                ShadowLog.getLogsForTag("ReportUtil").get(0).msg);
    }

    @Test
    public void wallWithoutBannerAndEmptyWall() {
        List<Campaign> ads = campaigns(4, "");
        ListAdapter adapter = openWall(ads).getAdapter();
        assertEquals(6, adapter.getCount());
        int[] types = {1, 2, 2, 2, 1, 2};
        for (int i = 0; i < types.length; i++) assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        assertSame(ads.get(0), adapter.getItem(1));
        assertSame(ads.get(3), adapter.getItem(5));

        assertEquals(4, openWall(campaigns(3, "")).getAdapter().getCount());
        assertEquals(0, openWall(null).getAdapter().getCount());
    }
}
