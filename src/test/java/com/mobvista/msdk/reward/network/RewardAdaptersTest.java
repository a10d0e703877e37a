/*
 * Tests AppLovinAdapter and NativeXAdapter through one Recorder that acts as both status listener
 * and reward callback and writes each event as a string into events. Each test can then check the
 * whole order of calls with one list comparison. AppLovinIncentivizedInterstitial.serve and
 * MonetizationManager.serve supply the ad the next load finds; the tests that skip them see no ad.
 * One test loads the adapter through a class loader that hides com.applovin.adview, to show how a
 * missing SDK is reported.
 */
package com.mobvista.msdk.reward.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.mobvista.msdk.reward.entity.RewardResult;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdaptersTest {
    private final List<String> events = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    private Activity activity;

    private final class Recorder implements AdStatusListener, RewardCallback {
        public void onLoadSuccess() { events.add("loaded"); }
        public void onLoadFailed() { events.add("loadFailed"); }
        public void onClicked(String placementId) { events.add("clicked " + placementId); }
        public void onFailed(String message) { events.add("failed " + message); }
        /**
         * Only the completion flag is recorded; the reward itself is ignored.
         */
        public void onRewarded(boolean isCompleteView, RewardResult reward) { events.add("rewarded " + isCompleteView); }
        public void onShown() { events.add("shown"); }
    }

    @Before
    public void setUp() {
        // A plain set-up Activity is enough as the host for loadAd and initSession.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appLovinLoadsShowsAndRewards() {
        AppLovinAdapter adapter = new AppLovinAdapter("pl");
        adapter.setStatusListener(recorder);
        assertFalse(adapter.isReady());
        // Served before loadAd, so the load finds this empty ad and reports loaded.
        AppLovinIncentivizedInterstitial.serve(new AppLovinAd() { });
        adapter.loadAd(activity);
        assertTrue(adapter.isReady());
        adapter.showAd(recorder);
        assertEquals(Arrays.asList("loaded", "shown", "rewarded true"), events);
        // Showing uses up the ad, so the adapter is no longer ready afterwards.
        assertFalse(adapter.isReady());
    }

    @Test
    public void appLovinFailedLoadShowsNothing() {
        AppLovinAdapter adapter = new AppLovinAdapter("pl");
        adapter.setStatusListener(recorder);
        adapter.loadAd(activity);
        assertFalse(adapter.isReady());
        // Showing with nothing loaded adds no event at all: neither shown nor a failure is
        // reported.
        adapter.showAd(recorder);
        assertEquals(Arrays.asList("loadFailed"), events);
    }

    /** The adapter loaded where AppLovin's interstitial class is missing. */
    @Test
    public void appLovinUnsupportedFailsLoad() throws Exception {
        final ClassLoader parent = getClass().getClassLoader();
        // Classes under com.applovin.adview fail to load, and classes outside com.mobvista come
        // from the parent. com.mobvista classes are defined again here from the parent's class
        // files, so they link against this loader and find the SDK missing.
        ClassLoader withoutSdk = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.applovin.adview.")) {
                    throw new ClassNotFoundException(name);
                } else if (!name.startsWith("com.mobvista.")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> c = findLoadedClass(name);
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    // A class this loader already defined is returned as is, because defining the
                    // same name twice in one loader throws LinkageError.
                    return c != null ? c : defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Both types come from the new loader, so the test's own AdStatusListener does not fit; a
        // proxy of the reloaded interface records method names instead.
        Class<?> adapterClass = withoutSdk.loadClass(AppLovinAdapter.class.getName());
        Class<?> listenerClass = withoutSdk.loadClass(AdStatusListener.class.getName());
        Object listener = Proxy.newProxyInstance(withoutSdk, new Class<?>[]{listenerClass}, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        });
        Object adapter = adapterClass.getConstructor(String.class).newInstance("pl");
        adapterClass.getMethod("setStatusListener", listenerClass).invoke(adapter, listener);
        // Activity is not under com.mobvista, so it comes from the parent loader and the test's
        // activity matches the reloaded method signature.
        adapterClass.getMethod("loadAd", Activity.class).invoke(adapter, activity);
        // reported by isSupported, then again by loadAd
        assertEquals(Arrays.asList("onLoadFailed", "onLoadFailed"), events);
        // isReady, called reflectively, returns a boxed Boolean, which is compared with false.
        assertEquals(false, adapterClass.getMethod("isReady").invoke(adapter));
    }

    @Test
    public void nativeXSessionShowsAndRewardsAfterClose() {
        NativeXAdapter adapter = new NativeXAdapter();
        adapter.setStatusListener(recorder);
        MonetizationManager.serve(new Reward("r1", "coins", 50));
        adapter.initSession(activity, "app", "pl");
        assertTrue(adapter.isReady());
        adapter.showAd(recorder);
        // Events after showAd are checked only after idling the main looper, where queued work
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "shown", "rewarded true"), events);
        assertFalse(adapter.isReady());
    }

    @Test
    public void nativeXWithoutAdFailsShow() {
        NativeXAdapter adapter = new NativeXAdapter();
        adapter.setStatusListener(recorder);
        // the session succeeds, the fetch finds no ad, showing fails
        adapter.initSession(activity, "app", "pl");
        assertFalse(adapter.isReady());
        adapter.showAd(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // loaded is reported by the session even though no ad was fetched, and the show failure
        // carries the message showFail.
        assertEquals(Arrays.asList("loaded", "failed showFail"), events);
    }
}
