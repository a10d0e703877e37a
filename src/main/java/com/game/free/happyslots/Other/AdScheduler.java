/*
 * Holds one ad manager per ad network in a map keyed by its ad class and decides, on each showAd
 * call, which network shows an ad, based on the global AdConfig.adMode. init must run first,
 * because it fills the map and the other methods read it. Per-format counters are given random
 * starting values in init and advanced on every call, so successive calls rotate between networks.
 * When the network whose turn it is is not ready, a fixed fallback order is tried. The remaining
 * methods forward preload, refresh, click-disable and release calls to the registered managers.
 */
package com.game.free.happyslots.Other;

import com.game.free.happyslots.Other.adunit.AdUnit.AdUnitType;
import com.game.free.happyslots.Other.admanager.AdManager;
import com.game.free.happyslots.Other.admanager.ObrivioAdClass;
import com.game.free.happyslots.Other.admanager.CludAdClass;
import com.game.free.happyslots.Other.admanager.FacebookAdClass;
import com.game.free.happyslots.Other.admanager.BralaVoAdClass;
import com.game.free.happyslots.Other.admanager.MobVistaAdClass;
import com.game.free.happyslots.Other.ads.admob.AdmobProvider;
import com.game.free.happyslots.Util.AdConfig;

import java.util.HashMap;
import java.util.Random;

public final class AdScheduler {
    /**
     * Interstitial rotation counter for mode 3. It is incremented before use, so its value mod 3
     * picks Clud (1), Facebook (2) or Admob (0).
     */
    private int interstitialIndex = 0;
    /**
     * App wall counter for mode 2: even values pick MobVista, odd values pick Clud.
     */
    private int appWallIndex = 0;
    /**
     * Banner counter for mode 5, used only after the first banner has been shown.
     */
    private int bannerIndex = 0;
    /**
     * Native counter for mode 4. init does not randomize it, so the first native call lands on
     * count 1, the Facebook slot.
     */
    private int nativeIndex = 0;
    /**
     * Makes the first mode 5 banner always go to MobVista. No shown code resets it.
     */
    private boolean bannerShown = false;

    /**
     * Null until init runs, so getNetwork or the loops below would throw a NullPointerException if
     * called earlier.
     */
    private HashMap<AdManager.AdClass, AdManager> networks;

    public final void init() {
        networks = new HashMap<>();

        // Each manager is initialised before it is stored. If two managers reported the same ad
        // class, HashMap.put would keep only the later one.
        MobVistaAdClass mobVistaAdClass = new MobVistaAdClass();
        mobVistaAdClass.init();
        networks.put(mobVistaAdClass.getAdClass(), mobVistaAdClass);

        BralaVoAdClass bralaVoAdClass = new BralaVoAdClass();
        bralaVoAdClass.init();
        networks.put(bralaVoAdClass.getAdClass(), bralaVoAdClass);

        CludAdClass cludAdClass = new CludAdClass();
        cludAdClass.init();
        networks.put(cludAdClass.getAdClass(), cludAdClass);

        ObrivioAdClass obrivioAdClass = new ObrivioAdClass();
        obrivioAdClass.init();
        networks.put(obrivioAdClass.getAdClass(), obrivioAdClass);

        FacebookAdClass facebookAdClass = new FacebookAdClass();
        facebookAdClass.init();
        networks.put(facebookAdClass.getAdClass(), facebookAdClass);

        AdmobProvider admobAdClass = new AdmobProvider();
        admobAdClass.init();
        networks.put(admobAdClass.getAdClass(), admobAdClass);

        // Picks random starting offsets, so the first network in each rotation varies between
        // runs. For example, interstitialIndex 2 becomes 3 on the first call, and 3 % 3 is 0,
        // which picks Admob.
        Random rand = new Random();
        interstitialIndex = rand.nextInt(3);
        bannerIndex = rand.nextInt(2);
        appWallIndex = rand.nextInt(3);
    }

    /**
     * The mode blocks are separate if statements, but adMode holds a single value, so at most one
     * block runs per call.
     */
    public final void showAd() {
        // 穿插展示
        interstitial:
        if (AdConfig.adMode == 3) {
            AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
            AdManager clud = getNetwork(AdManager.AdClass.AdClass_Clud);
            AdManager fb = getNetwork(AdManager.AdClass.AdClass_FaceBook);
            AdManager admob = getNetwork(AdManager.AdClass.AdClass_Admob);
            // Nothing is shown unless all four managers exist, although MobVista is only used in
            // the fallback.
            if (mobVista == null || fb == null || clud == null || admob == null) return;

            ++interstitialIndex;
            if (interstitialIndex % 3 == 1) {
                if (clud.isReady(AdUnitType.AdUnitType_Interstitial)) {
                    clud.show(AdUnitType.AdUnitType_Interstitial);
                    // Leaves the labelled if, so the fallback chain below is skipped once the
                    // scheduled network has shown.
                    break interstitial;
                }
            } else if (interstitialIndex % 3 == 2) {
                if (fb.isReady(AdUnitType.AdUnitType_Interstitial)) {
                    fb.show(AdUnitType.AdUnitType_Interstitial);
                    break interstitial;
                }
            } else if (interstitialIndex % 3 == 0) {
                if (admob.isReady(AdUnitType.AdUnitType_Interstitial)) {
                    admob.show(AdUnitType.AdUnitType_Interstitial);
                    break interstitial;
                }
            }

            // Reached when the scheduled network was not ready. Tries Clud, Admob, Facebook, then
            // MobVista, and shows nothing if none is ready.
            if (clud.isReady(AdUnitType.AdUnitType_Interstitial)) {
                clud.show(AdUnitType.AdUnitType_Interstitial);
            } else if (admob.isReady(AdUnitType.AdUnitType_Interstitial)) {
                admob.show(AdUnitType.AdUnitType_Interstitial);
            } else if (fb.isReady(AdUnitType.AdUnitType_Interstitial)) {
                fb.show(AdUnitType.AdUnitType_Interstitial);
            } else if (mobVista.isReady(AdUnitType.AdUnitType_Interstitial)) {
                mobVista.show(AdUnitType.AdUnitType_Interstitial);
            }
        }
        if (AdConfig.adMode == 1) {
            AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
            AdManager clud = getNetwork(AdManager.AdClass.AdClass_Clud);
            if (mobVista == null || clud == null) return;

            // Video prefers Clud when it is ready. Otherwise MobVista's show is called without a
            // readiness check.
            if (clud.isReady(AdUnitType.AdUnitType_Vedio)) clud.show(AdUnitType.AdUnitType_Vedio);
            else mobVista.show(AdUnitType.AdUnitType_Vedio);
        }
        if (AdConfig.adMode == 2) {
            AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
            AdManager clud = getNetwork(AdManager.AdClass.AdClass_Clud);
            if (mobVista == null || clud == null) return;

            // App walls alternate strictly, with no readiness check. For example, a start value of
            // 1 becomes 2 and picks MobVista, then 3 picks Clud.
            ++appWallIndex;
            if (appWallIndex % 2 == 0) {
                mobVista.show(AdUnitType.AdUnitType_Appwall);
            } else {
                clud.show(AdUnitType.AdUnitType_Appwall);
            }
        }
        if (AdConfig.adMode == 5) {
            AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
            AdManager fb = getNetwork(AdManager.AdClass.AdClass_FaceBook);
            if (mobVista == null || fb == null) return;

            // 预加载
            mobVista.preload(AdUnitType.AdUnitType_Baner);
            // Banners are preloaded on every mode 5 call, before one is chosen for display.
            fb.preload(AdUnitType.AdUnitType_Baner);

            if (!bannerShown) {
                mobVista.show(AdUnitType.AdUnitType_Baner);
                bannerShown = true;
            } else {
                // After the first banner, the counter alternates. For example, a start value of 1
                // becomes 2 and shows MobVista unconditionally, then 3 shows Facebook if it is
                // ready.
                ++bannerIndex;

                if (bannerIndex % 2 == 0) {
                    mobVista.show(AdUnitType.AdUnitType_Baner);
                } else if (bannerIndex % 2 == 1 && fb.isReady(AdUnitType.AdUnitType_Baner)) {
                    fb.show(AdUnitType.AdUnitType_Baner);
                } else if (fb.isReady(AdUnitType.AdUnitType_Baner)) {
                    fb.show(AdUnitType.AdUnitType_Baner);
                } else if (mobVista.isReady(AdUnitType.AdUnitType_Baner)) {
                    mobVista.show(AdUnitType.AdUnitType_Baner);
                }
            }
        }
        if (AdConfig.adMode == 4) {
            AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
            AdManager bralaVo = getNetwork(AdManager.AdClass.AdClass_BralaVo);
            AdManager clud = getNetwork(AdManager.AdClass.AdClass_Clud);
            AdManager fb = getNetwork(AdManager.AdClass.AdClass_FaceBook);
            // Only three of the four managers are checked here. MobVista is reached only in the
            // last fallback step.
            if (bralaVo == null || clud == null || fb == null) return;

            // Five slots give Facebook and BralaVo two turns each and Clud one: counts 1 to 5 map
            // to Facebook, BralaVo, Clud, Facebook, BralaVo.
            ++nativeIndex;
            if (nativeIndex % 5 == 1) {
                if (fb.isReady(AdUnitType.AdUnitType_Native)) {
                    fb.show(AdUnitType.AdUnitType_Native);
                    // Returning ends showAd, because mode 4 is the last block, so the fallback
                    // chain below is skipped.
                    return;
                }
            } else if (nativeIndex % 5 == 2) {
                if (bralaVo.isReady(AdUnitType.AdUnitType_Native)) {
                    bralaVo.show(AdUnitType.AdUnitType_Native);
                    return;
                }
            } else if (nativeIndex % 5 == 3) {
                if (clud.isReady(AdUnitType.AdUnitType_Native)) {
                    clud.show(AdUnitType.AdUnitType_Native);
                    return;
                }
            } else if (nativeIndex % 5 == 4) {
                if (fb.isReady(AdUnitType.AdUnitType_Native)) {
                    fb.show(AdUnitType.AdUnitType_Native);
                    return;
                }
            } else if (nativeIndex % 5 == 0) {
                if (bralaVo.isReady(AdUnitType.AdUnitType_Native)) {
                    bralaVo.show(AdUnitType.AdUnitType_Native);
                    return;
                }
            }

            // Fallback when the slot's network is not ready: Facebook, BralaVo, Clud, then
            // MobVista.
            if (fb.isReady(AdUnitType.AdUnitType_Native)) {
                fb.show(AdUnitType.AdUnitType_Native);
            } else if (bralaVo.isReady(AdUnitType.AdUnitType_Native)) {
                bralaVo.show(AdUnitType.AdUnitType_Native);
            } else if (clud.isReady(AdUnitType.AdUnitType_Native)) {
                clud.show(AdUnitType.AdUnitType_Native);
            } else if (mobVista.isReady(AdUnitType.AdUnitType_Native)) {
                mobVista.show(AdUnitType.AdUnitType_Native);
            }
        }
    }

    /**
     * Returns null when no manager is registered under that class. Every caller checks for that
     * before use.
     */
    private AdManager getNetwork(AdManager.AdClass c) {
        return networks.get(c);
    }

    /**
     * Requires all four managers. Mode 5 preloads banners from MobVista, BralaVo and Facebook,
     * mode 4 preloads natives from all four, and other modes preload nothing.
     */
    public final void preloadBanners() {
        AdManager mobVista = getNetwork(AdManager.AdClass.AdClass_MobVista);
        AdManager bralaVo = getNetwork(AdManager.AdClass.AdClass_BralaVo);
        AdManager clud = getNetwork(AdManager.AdClass.AdClass_Clud);
        AdManager fb = getNetwork(AdManager.AdClass.AdClass_FaceBook);
        if (mobVista == null || bralaVo == null || clud == null || fb == null) return;

        if (AdConfig.adMode == 5) {
            mobVista.preload(AdUnitType.AdUnitType_Baner);
            bralaVo.preload(AdUnitType.AdUnitType_Baner);
            fb.preload(AdUnitType.AdUnitType_Baner);
        }
        if (AdConfig.adMode == 4) {
            mobVista.preload(AdUnitType.AdUnitType_Native);
            bralaVo.preload(AdUnitType.AdUnitType_Native);
            clud.preload(AdUnitType.AdUnitType_Native);
            fb.preload(AdUnitType.AdUnitType_Native);
        }
    }

    public final void refreshAll() {
        // Visits every registered manager and skips null values, which a HashMap can hold.
        for (AdManager.AdClass adClass : networks.keySet()) {
            AdManager m = networks.get(adClass);
            if (m != null) m.refresh();
        }
    }

    /**
     * Forwards disableClicks to every registered manager, in the map's iteration order.
     */
    public final void disableAllClicks() {
        for (AdManager.AdClass adClass : networks.keySet()) {
            AdManager m = networks.get(adClass);
            if (m != null) m.disableClicks();
        }
    }

    /**
     * Releases every registered manager but leaves the map in place, so getNetwork still returns
     * the released managers afterwards.
     */
    public final void releaseAll() {
        for (AdManager.AdClass adClass : networks.keySet()) {
            AdManager m = networks.get(adClass);
            if (m != null) m.release();
        }
    }
}
