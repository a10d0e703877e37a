/*
 * Sets up the Cloud appwall, interstitial, native and video units for the AdClass_Clud manager.
 * All four are built first and only then put into units, each keyed by its own reported type. The
 * base loadAll then calls load on every stored unit.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.ads.cloud.CloudAppwall;
import com.game.free.happyslots.Other.ads.cloud.CloudInterstitial;
import com.game.free.happyslots.Other.ads.cloud.CloudNative;
import com.game.free.happyslots.Other.ads.cloud.CloudVideo;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;

public final class CludAdClass extends AdManager 
{
	public CludAdClass()
	{
		adClass = AdClass.AdClass_Clud;
	}
	@Override
	public final void loadAll()
	{
		CloudAppwall appwall = new CloudAppwall(AdConfig.activity, AppStrings.getString(""));
		CloudInterstitial interstitial = new CloudInterstitial(AdConfig.activity, AppStrings.getString(""));
		CloudNative nativeAd = new CloudNative(AdConfig.activity, AppStrings.getString(""));
		CloudVideo video = new CloudVideo(AdConfig.activity, AppStrings.getString(""));
		
		units.put(appwall.getAdUnitType(), appwall);
		units.put(interstitial.getAdUnitType(), interstitial);
		units.put(nativeAd.getAdUnitType(), nativeAd);
		units.put(video.getAdUnitType(), video);
		
		// Must come after the puts, because the base loop only loads units already in the map.
		super.loadAll();
	}
	

}
