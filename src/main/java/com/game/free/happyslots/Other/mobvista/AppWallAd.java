/*
 * Opens a Mobvista app wall for one placement. requestAd preloads the wall for this placement
 * before handing off to the AdUnit base. show builds an MvWallHandler from the placement's wall
 * properties, starts the wall, then queues the next preload and logs an AdCount event.
 */
package com.game.free.happyslots.Other.mobvista;

import android.app.Activity;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdStatistics;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;

import java.util.HashMap;
import java.util.Map;

public final class AppWallAd extends AdUnit {
    public AppWallAd(Activity activity,String placementId) {
        super(activity,placementId);
        adUnitType = AdUnitType.AdUnitType_Appwall;
    }

    /**
     * 刷新广告
     */
    @Override
    protected void requestAd() {
        // The preload goes through the SDK singleton with layout_type 3 and the placement as
        // unit_id, and the base requestAd runs only after the preload call returns.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", placementId);
        sdk.preload(preloadMap);
        super.requestAd();
    }

    /**
     * 显示广告
     */
    @Override
    public boolean show() {
        try {
            Map<String, Object> propertiesMap = MvWallHandler.getWallProperties(placementId);
            MvWallHandler mvWallHandler = new MvWallHandler(propertiesMap, activity);
            mvWallHandler.startWall();
            // Right after opening the wall, requestAd asks for the next preload. Any exception is
            // swallowed, and show returns true either way.
            requestAd();
            AdStatistics.logEvent("AdCount", "Mobvista", "AppWall");
        }catch(Exception e){
        }
        return true;
    }
}
