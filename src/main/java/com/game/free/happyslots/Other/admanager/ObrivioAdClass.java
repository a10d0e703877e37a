/*
 * Registers a single Obrivio interstitial unit, which its constructor keys as
 * AdUnitType_Interstitial, then runs AdManager.loadAll to start its load.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.adunit.obrivio.ObrivioInterstitialAd;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;

public final class ObrivioAdClass extends AdManager 
{
	public ObrivioAdClass()
	{
		adClass = AdClass.AdClass_ObriVio;
	}
	@Override
	public final void loadAll()
	{
		ObrivioInterstitialAd interstitialAd = new ObrivioInterstitialAd(AdConfig.activity, AppStrings.getString(""));
		units.put(interstitialAd.getAdUnitType(), interstitialAd);
		
		// Without this call the unit would sit in the map unloaded.
		super.loadAll();
	}
	

}
