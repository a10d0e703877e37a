// Stand-in for the BralaVo SDK's SdkManager: holds the context the SDK was initialised with.
package com.bralavo.core.base;

import android.content.Context;

public final class SdkManager {
    private static final SdkManager instance = new SdkManager();

    private Context context;

    public static SdkManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
