/*
 * Base for a single ad placement, holding the activity, placement id, loaded flag and an optional
 * view whose visibility tracks the ad. load hides the view and calls the requestAd hook, show
 * makes the view visible, and hideView hides it again. Subclasses set adUnitType and loaded
 * themselves.
 */
package com.game.free.happyslots.Other.adunit;

import android.app.Activity;
import android.view.View;

public class AdUnit 
{
	public Activity activity = null;
	protected String placementId = null;
	protected boolean loaded = false;
	protected int showCount = 0;
	protected AdUnitType adUnitType = AdUnitType.AdUnitType_Null;
	public View view = null;
	

	public static enum AdUnitType
	{
		AdUnitType_Null,
		AdUnitType_Baner,
		AdUnitType_Native,
		AdUnitType_Vedio,
		AdUnitType_Appwall,
		AdUnitType_Interstitial,
		AdUnitType_PassLevel,
		AdUnitType_Native2,
	}
	
	public AdUnit(Activity activity, String placementId)
	{
		this.activity = activity;
		this.placementId = placementId;
	}
	
	public boolean load() {
		if(view != null)
		{
			view.setVisibility(View.GONE);
		}
		requestAd();
		return true;
	}
	
	protected void requestAd()
	{
		// hook for subclasses
	}
	
    public boolean show()
    {
		if(view != null)
		{
			view.setVisibility(View.VISIBLE);
			// Counts only shows that had a view to reveal.
			showCount ++;
		}
		return true;
    }

    public void hideView()
    {
		if(view != null)
		{
			// A visible view means the ad was on screen, so a new ad is requested before hiding;
			// an already hidden view triggers no request.
			if(view.getVisibility() == View.VISIBLE)
				requestAd();
			view.setClickable(false);
			view.setVisibility(View.GONE);
		}
    }
    
    public void onRelease()
    {
    	
    }

    public final AdUnitType getAdUnitType()
	{
		return adUnitType;
	}

	public boolean isLoaded()
	{
		return loaded;
	}
	
	public final void disableClicks()
	{
		if(view != null)
			view.setClickable(false);
	}

}
