/*
 * Holds at most one ad unit per AdUnitType and passes calls on to them. A subclass sets adClass in
 * its constructor and overrides loadAll to fill units first, then calls the base loadAll, which
 * calls load on every stored unit. init is final and only runs loadAll. show, preload and isReady
 * act on a single type, and do nothing or return false when no unit has that type.
 */
package com.game.free.happyslots.Other.admanager;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Other.adunit.AdUnit.AdUnitType;

import java.util.HashMap;
import java.util.Iterator;

public class AdManager {
	
	protected AdClass adClass = AdClass.AdClass_Null;
	/**
	 * Keyed by each unit's own reported type, so a later unit of the same type replaces the
	 * earlier one.
	 */
	protected HashMap<AdUnitType, AdUnit> units = new HashMap<AdUnitType, AdUnit>();
	
	public static enum AdClass
	{
		AdClass_Null,
		AdClass_Admob,
		AdClass_FaceBook,
		AdClass_MobVista,
		AdClass_ObriVio,
		AdClass_Vungle,
		AdClass_BralaVo,
		AdClass_Clud,
	}

	public final void init() {
		loadAll();
	}

	public void loadAll() {
		for (Iterator<AdUnitType> i = units.keySet().iterator(); i.hasNext();) {
			AdUnitType etype = i.next();
			AdUnit unit = units.get(etype);
			if(unit != null)
			{
				unit.load();
			}
		}
	}
	
	public final void show(AdUnitType etype) {
		AdUnit unit = units.get(etype);
		if(unit != null)
			{
				unit.show();
			}
	}

	public final void preload(AdUnitType etype) {
		AdUnit unit = units.get(etype);
		if(unit != null)
		{
			// AdUnit.hideView requests a fresh ad only if the view was visible, then hides it.
			unit.hideView();
		}

	}

	public final boolean isReady(AdUnitType etype) {
		AdUnit unit = units.get(etype);
		if(unit == null) return false;
		return unit.isLoaded();
	}
	
	public final void refresh() {
		for (Iterator<AdUnitType> i = units.keySet().iterator(); i.hasNext();) {
			AdUnitType etype = i.next();
			units.get(etype);
		}
	}

	public final void disableClicks() {
		for (Iterator<AdUnitType> i = units.keySet().iterator(); i.hasNext();) {
			AdUnitType etype = i.next();
			AdUnit unit = units.get(etype);
			if(unit != null)
			{
				unit.disableClicks();
			}
		}
	}
	
	public final void release() {
		for (Iterator<AdUnitType> i = units.keySet().iterator(); i.hasNext();) {
			AdUnitType etype = i.next();
			AdUnit unit = units.get(etype);
			if(unit != null)
			{
				unit.onRelease();
			}
		}
	}

	public final AdClass getAdClass() {
		return adClass;
	}

}
