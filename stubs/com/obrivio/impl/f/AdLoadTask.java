// Stand-in for the Obrivio SDK's realtime ad request: the ad server is not rebuilt, so a request answers the raw
// offers a test handed it through answer(), else nothing, as an unreachable server would.
package com.obrivio.impl.f;

import android.os.Handler;
import android.os.Looper;

import com.obrivio.impl.d.AdType;

import java.util.LinkedList;

public class AdLoadTask {
    private static final LinkedList<String> answers = new LinkedList<String>();

    private final ClickHandler.Listener listener;
    public int requestId;

    /** Test hook: the raw offers (an offer server's text) the next request answers. */
    public static void answer(String rawOffers) {
        answers.add(rawOffers);
    }

    public AdLoadTask(AdRequest request, ClickHandler.Listener listener) {
        this.listener = listener;
    }

    public void execute() {
        final String rawOffers = answers.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRawOffers(rawOffers, AdType.REALTIME.value);
            }
        });
    }
}
