/*
 * Wraps an Obrivio interstitial. load asks ObrivioLib for an ad and keeps the first result if it
 * is a BatInterstitialAd. show displays that ad once, logs it and at once starts the next load.
 * The loaded flag follows the listener callbacks, not show.
 */
package com.game.free.happyslots.Other.adunit.obrivio;

import android.app.Activity;

import com.obrivio.AdError;
import com.obrivio.BatAdBuild;
import com.obrivio.BatAdType;
import com.obrivio.BatInterstitialAd;
import com.obrivio.ObrivioLib;
import com.obrivio.IAdListener;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Util.AdStatistics;

import java.util.List;

public final class ObrivioInterstitialAd extends AdUnit 
{
	private BatInterstitialAd interstitialAd = null;
	public ObrivioInterstitialAd(Activity activity, String placementId) 
	{
		super(activity, placementId);
		adUnitType = AdUnitType.AdUnitType_Interstitial;
	}
	@Override
	public final boolean load()
	{
		ObrivioLib.load(new BatAdBuild.Builder(activity, placementId, BatAdType.INTERSTITIAL.getType(), new IAdListener() {
	        @Override
	        public void onAdLoadFinish(List<Object> nativeAds) {
	        	// Null or empty results leave interstitialAd and loaded unchanged.
	        	if(nativeAds != null && nativeAds.size() != 0)
	        	{
		        	if(nativeAds.get(0) instanceof BatInterstitialAd)
		        	{
		        		interstitialAd = (BatInterstitialAd) nativeAds.get(0);
		        		loaded = true;
		        	}
	        	}
	        }
	        @Override
	        public void onAdError(AdError error) {
	        	loaded = false;
	        }
	        @Override
	        public void onAdClicked() {
	        }
	        @Override
	        public void onAdClosed() {
	        }
	        @Override
	        public void onAdShowed() {
	        }
	    }).build());    
		
		
		// Runs at once, before the listener fires: it hides any view, calls the empty requestAd
		// hook and always returns true.
		return super.load();
	}
	@Override
	public final boolean show()
	{
		if(interstitialAd != null)
		{
			interstitialAd.show();
			// Cleared so that a second show before the next load finishes displays nothing and
			// logs no event.
			interstitialAd = null;
			AdStatistics.logEvent("AdCount", "", "InterstitialAd");
		}
		load();
		
		return super.show();
	}


}
