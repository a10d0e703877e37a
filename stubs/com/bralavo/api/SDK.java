// Stand-in for the BralaVo SDK's entry point.
package com.bralavo.api;

import android.content.Context;
import android.util.Log;

import com.bralavo.core.base.SdkManager;

public class SDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("BralaVo", "init " + appId);
        SdkManager.getInstance().setContext(context);
    }
}
