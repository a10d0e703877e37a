// Stand-in for the BralaVo app wall: the network serves nothing by itself; fill() takes the
// campaigns a test handed it through serve() (else the wall is empty), show() opens them as a
// list through AppListAdapter in a full-screen dialog.
package com.bralavo.appwall.api;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import com.bralavo.appwall.ui.view.AppListAdapter;
import com.bralavo.core.entity.Campaign;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppwallAd {
    public static final String TAG = "BralaVoAppwall";
    private static final LinkedList<List<Campaign>> served = new LinkedList<List<Campaign>>();

    private final Context context;
    private final String placementId;
    private List<Campaign> campaigns = new ArrayList<Campaign>();

    /** Test hook: the next fill takes these campaigns. */
    public static void serve(List<Campaign> campaigns) {
        served.add(campaigns);
    }

    public AppwallAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void fill() {
        List<Campaign> next = served.poll();
        campaigns = next == null ? new ArrayList<Campaign>() : next;
        Log.i(TAG, "fill " + placementId + ": " + campaigns.size());
    }

    public void show() {
        Log.i(TAG, "show " + placementId);
        AppListAdapter adapter = new AppListAdapter(context, 0);
        adapter.setData(campaigns, placementId, null, new AppwallConfig());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(list);
        dialog.show();
    }
}
