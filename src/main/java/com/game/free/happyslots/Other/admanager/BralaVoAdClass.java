/*
 * Builds the BralaVo banner, native and appwall units from AdConfig's activity and placement ids
 * read through AppStrings. It registers each unit under its own type, then lets AdManager load
 * them all.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.bralavo.BralaVoAppwallAd;
import com.game.free.happyslots.Other.bralavo.BralaVoBannerAd;
import com.game.free.happyslots.Other.bralavo.BralaVoNativeAd;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;

public final class BralaVoAdClass extends AdManager 
{
	
	public BralaVoAdClass()
	{
		// getAdClass returns this, so callers can tell which network this manager serves.
		adClass = AdClass.AdClass_BralaVo;
	}
	@Override
	public final void loadAll()
	{
		// banner
		BralaVoBannerAd bralaVoBannerAd = new BralaVoBannerAd(AdConfig.activity, AppStrings.getString(""));
		units.put(bralaVoBannerAd.getAdUnitType(), bralaVoBannerAd);
		BralaVoNativeAd bralaVoNativeAd = new BralaVoNativeAd(AdConfig.activity, AppStrings.getString(""));
		units.put(bralaVoNativeAd.getAdUnitType(), bralaVoNativeAd);
		// appwall
		BralaVoAppwallAd bralaVoAppwallAd = new BralaVoAppwallAd(AdConfig.activity, AppStrings.getString(""));
		units.put(bralaVoAppwallAd.getAdUnitType(), bralaVoAppwallAd);

		
		// The base loop loads only units already in the map, so it must follow the puts.
		super.loadAll();
	}
	

}
