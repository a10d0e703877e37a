/*
 * Creates the Facebook banner, native and interstitial units from AdConfig's activity and
 * AppStrings placement ids, stores them by type, and hands off to AdManager.loadAll to load them.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.facebook.FacebookBannerAd;
import com.game.free.happyslots.Other.facebook.FacebookInterstitialAd;
import com.game.free.happyslots.Other.facebook.FacebookNativeAd;
import com.game.free.happyslots.Util.AdConfig;
import com.game.free.happyslots.Util.AppStrings;

public final class FacebookAdClass extends AdManager 
{
	public FacebookAdClass()
	{
		adClass = AdClass.AdClass_FaceBook;
	}
	@Override
	public final void loadAll()
	{
		FacebookBannerAd banner = new FacebookBannerAd(AdConfig.activity, AppStrings.getString(""));
		FacebookNativeAd nativead = new FacebookNativeAd(AdConfig.activity, AppStrings.getString(""));
		FacebookInterstitialAd interstitial = new FacebookInterstitialAd(AdConfig.activity, AppStrings.getString(""));
		
		units.put(banner.getAdUnitType(), banner);
		units.put(nativead.getAdUnitType(), nativead);
		units.put(interstitial.getAdUnitType(), interstitial);
		
		// Each call to this override builds new unit objects, so repeated calls replace earlier
		// entries of the same type.
		super.loadAll();
	}
	

}
