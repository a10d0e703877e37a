// Stand-in for the BralaVo SDK's entry point.
package com.bralavo.api;

import android.content.Context;
import android.util.Log;

public class SDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("BralaVo", "init " + appId);
    }
}
