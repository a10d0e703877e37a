// Stand-in for the Obrivio SDK: what a realtime load asks the ad server for.
package com.obrivio.impl.f;

import android.content.Context;

import com.obrivio.impl.c.AdDisplayStyle;
import com.obrivio.impl.c.ClickMode;

public class AdRequest {
    public AdDisplayStyle displayStyle;
    public String placementId;

    public AdRequest(ClickMode clickMode, Context context) {
    }
}
