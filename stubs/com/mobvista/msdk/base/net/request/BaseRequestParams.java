// Stand-in for the MobVista SDK's BaseRequestParams: the parameters of one request to its server.
package com.mobvista.msdk.base.net.request;

import android.content.Context;

public abstract class BaseRequestParams {
    protected Context context;

    /**
     * @param type kind of request; no request is sent here, so it is not kept
     */
    public BaseRequestParams(Context context, int type) {
        this.context = context;
    }

    protected abstract void fillParams(RequestParams params);
}
