// Stand-in for the Obrivio SDK's click resolver: following a click URL's redirects needs the ad server, which is not
// rebuilt, so a click resolves to the final URL a test handed through answer(), else stays unresolved; either way
// the route is reported to its RouteListener. Its Listener receives a realtime request's raw offers.
package com.obrivio.impl.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obrivio.impl.e.ClickResult;

import java.util.LinkedList;

public class ClickHandler {
    private static final LinkedList<String> answers = new LinkedList<String>();

    public interface Listener {
        void onRawOffers(String rawOffers, int adType);
    }

    /** Test hook: the final URL the next click resolves to. */
    public static void answer(String finalUrl) {
        answers.add(finalUrl);
    }

    public static void handleClick(Context context, final ClickResult click, final RouteListener listener, boolean silent) {
        final String finalUrl = answers.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (finalUrl != null) {
                    click.url = finalUrl;
                    click.time = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onRouteResult(click, finalUrl != null);
                }
            }
        });
    }

    /** The redirect parameter names the URL to open in place of the click URL: a result resolved now. */
    public static ClickResult resolveRedirect(Context context, String campId, String redirectParam) {
        if (TextUtils.isEmpty(redirectParam)) {
            return null;
        }
        return new ClickResult(campId, null, redirectParam, System.currentTimeMillis(), null);
    }
}
