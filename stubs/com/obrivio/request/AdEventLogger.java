// Stand-in for the client of the control-info server, which is not rebuilt: a request answers with the info a test
// handed it through answer(), else it fails as an unreachable server would.
package com.obrivio.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdEventLogger {
    private static String nextInfo = null;
    private FetchCallback callback;

    public interface FetchCallback {
        void onSuccess(String info);

        void onError();
    }

    /** Test hook: the control info the next request answers. */
    public static void answer(String info) {
        nextInfo = info;
    }

    public AdEventLogger request(Context context, FetchCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        final String info = nextInfo;
        nextInfo = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    callback.onSuccess(info);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
