// Stand-in for the Obrivio SDK's launcher of its click activity: hands ObriVioActivity the offer's click.
package com.obrivio.impl.a;

import android.content.Context;
import android.content.Intent;

import com.obrivio.Ad;
import com.obrivio.ObriVioActivity;
import com.obrivio.impl.e.Offer;

public class BatActivityLauncher {
    public static void launch(Context context, Ad ad) {
        Offer offer = (Offer) ad;
        Intent intent = new Intent(context, ObriVioActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("camp_id", offer.getCampId());
        intent.putExtra("pkg", offer.getPackageName());
        intent.putExtra("click_url", offer.clickUrl);
        intent.putExtra("extra", offer.extra);
        context.startActivity(intent);
    }
}
