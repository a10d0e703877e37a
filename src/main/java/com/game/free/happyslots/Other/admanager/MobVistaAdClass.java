/*
 * Starts the MobVista SDK, then registers its appwall, four-banner, interstitial, native and
 * reward video units before AdManager loads them. The SDK comes from MobVistaSDKFactory. It gets a
 * configuration map built from two AppStrings values and is initialised with AdConfig's activity.
 * Only after that are the unit objects constructed.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.mobvista.AppWallAd;
import com.game.free.happyslots.Other.mobvista.FourBannerAd;
import com.game.free.happyslots.Other.mobvista.InterstitialAd2;
import com.game.free.happyslots.Other.mobvista.NativeAd2;
import com.game.free.happyslots.Other.mobvista.RewardVideoAd;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

public final class MobVistaAdClass extends AdManager 
{
	public MobVistaAdClass()
	{
		adClass = AdClass.AdClass_MobVista;
	}
	@Override
	public final void loadAll()
	{
        MobVistaSDK api = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> mVConfigMap = api.getMVConfigurationMap(AppStrings.getString(""),AppStrings.getString(""));
        // Initialisation happens before any unit below is built or loaded.
        api.init(mVConfigMap, AdConfig.activity);
        AppWallAd appWallAd = new AppWallAd(AdConfig.activity, AppStrings.getString(""));
		units.put(appWallAd.getAdUnitType(), appWallAd);
		// FourBannerAd takes four AppStrings values besides the activity, while the other units
		// here take one.
		FourBannerAd fourBannerAd = new FourBannerAd(AdConfig.activity, AppStrings.getString(""),AppStrings.getString(""),AppStrings.getString(""),AppStrings.getString(""));
	    units.put(fourBannerAd.getAdUnitType(), fourBannerAd);
	    InterstitialAd2 interstitialAd = new InterstitialAd2(AdConfig.activity, AppStrings.getString(""));
		units.put(interstitialAd.getAdUnitType(), interstitialAd);
	    NativeAd2 nativeAd = new NativeAd2(AdConfig.activity, AppStrings.getString(""));
		units.put(nativeAd.getAdUnitType(), nativeAd);
	    RewardVideoAd videoAd = new RewardVideoAd(AdConfig.activity, AppStrings.getString(""));
		units.put(videoAd.getAdUnitType(), videoAd);
		
		super.loadAll();
	}
	

}
