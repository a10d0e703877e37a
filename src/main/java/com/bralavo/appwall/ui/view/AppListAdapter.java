/*
 * Lays out campaigns as an optional banner row, two title rows and app rows, and maps list
 * positions to campaign indexes. setData decides from the first campaign's image url whether
 * position 0 is a banner. getItemViewType, getCount, getItem and the create methods all share the
 * same position arithmetic, so a change to the layout has to be made in each of them.
 */
package com.bralavo.appwall.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavo.core.entity.Campaign;
import com.bralavo.core.util.CommonUtil;
import com.bralavo.api.AdListener;
import com.bralavo.appwall.api.AppwallConfig;

import java.util.List;

public class AppListAdapter extends BaseAdapter{
	
	/**
	 * These values must stay within 0 to getViewTypeCount()-1, as the list view requires.
	 */
	private final static int TYPE_BANNER = 0;
	private final static int TYPE_TITLE = 1;
	private final static int TYPE_APP_ITEM = 2;
	
	List<Campaign> ads = null;
	
	/**
	 * This is true when the first campaign has an image url. That campaign is then shown as the
	 * banner and not repeated as an app row.
	 */
	private boolean hasBanner = false;
	
	private int pageType;
	private String unitId;
	private AdListener adListener;
	private AppwallConfig appwallConfig;
	
	private Context context;
	
	public AppListAdapter(Context context, int pageType){
		this.context = context;
		this.pageType = pageType;
	}
	
	public void setData(List<Campaign> ads, String unitId, AdListener listener, AppwallConfig config){
		this.ads = ads;
		hasBanner = false;
		if(this.ads != null && this.ads.size() > 0 && !TextUtils.isEmpty(this.ads.get(0).getImageUrl())){
			hasBanner = true;
		}
		this.unitId = unitId;
		this.adListener = listener;
		this.appwallConfig = config;
	}
	
	@Override
	public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
    	int type = TYPE_APP_ITEM;

    	// With a banner, position 0 is the banner and positions 1 and 5 are titles. Without one,
    	// positions 0 and 4 are titles. All other positions are app rows.
    	if(hasBanner){
    		if(position == 0){
    			type = TYPE_BANNER;
        	}else if(position == 1 || position == 5){
        		type = TYPE_TITLE;
        	}else{
        		type = TYPE_APP_ITEM;
        	}
    	}else{
    		if(position == 0 || position == 4){
        		type = TYPE_TITLE;
        	}else{
        		type = TYPE_APP_ITEM;
        	}
    	}
    	
    	return type;
    }
	
    /**
     * If current list which has a banner appwall item,
     * 	the banner ad will be set as the first item.
     * The second item is a title.
     * The following 3 items are apps.
     * The sixth item is a title.
     * The following items are apps.
     * 
     * If current list which don't has a banner appwall item,
     * 	The first item is a title.
     * The second item to the fourth are app items.
     * The fifth item is a title.
     * The following items are app items.
     */
	@Override
	public int getCount() {
		if(ads == null || ads.size() == 0) return 0;
		
		int count = 0;
		// The first title always adds one row, and the second title adds one more only when apps
		// reach past it. For example, a banner with 4 ads gives 5 rows, a banner with 6 ads gives
		// 8, and no banner with 5 ads gives 7.
		if(hasBanner){
			if(ads.size() > 4){
				count = ads.size() + 2;
			}else{
				count = ads.size() + 1;
			}
		}else{
			if(ads.size() > 3){
				count = ads.size() + 2;
			}else{
				count = ads.size() + 1;
			}
		}
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		// Title positions map to null. For example, with a banner, position 6 maps to ads[4].
		if(hasBanner){
			if(position == 0){
				object = ads.get(position);
			}else if(position == 1){
				object = null;
			}else if(position < 5){
				object = ads.get(position - 1);
			}else if(position == 5){
				object = null;
			}else{
				object = ads.get(position - 2);
			}
		}else{
			if(position == 0){
				object = null;
			}else if(position < 4){
				object = ads.get(position - 1);
			}else if(position == 4){
				object = null;
			}else{
				object = ads.get(position - 2);
			}
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns no view when the adapter has no context.
		if(context == null) return null;
		
		View view = null;
		
		int itemViewType = getItemViewType(position);
		
		switch(itemViewType){
		case TYPE_BANNER:
			view = createBannerView(convertView);
			break;
		case TYPE_TITLE:
			view = createTitleView(position);
			break;
		case TYPE_APP_ITEM:
			view = createAppItemView(position, convertView);
			break;
		}
		
		return view;
	}
	
	private View createBannerView(View convertView){
		View view = null;
		// convertView is reused only when it is already a banner view. The banner always shows
		// ads[0], with extra index 0 and the page type as the type.
		if(convertView != null && convertView instanceof AppBannerView){
        	view = (AppBannerView) convertView;
        	((AppBannerView) view).setAd(ads.get(0), unitId, adListener, appwallConfig, 0, pageType);
		}else{
        	view = new AppBannerView(context);
        	((AppBannerView) view).setAd(ads.get(0), unitId, adListener, appwallConfig, 0, pageType);
		}
		return view;
	}
	
	private View createTitleView(int position){
		// A new TextView is built for each title row, and convertView is ignored.
		TextView tvTitle = new TextView(context);
		tvTitle.setHeight((int) context.getResources().getDimension(CommonUtil.getResId(context, "appwall_list_title_height", "dimen")));
		tvTitle.setPadding(CommonUtil.dip2px(context, 15.0F), 0, 0, 0);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL);
		tvTitle.setTextColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_title_color", "color")));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(CommonUtil.getResId(context, "appwall_list_title_size", "dimen")));
		
		// The first title (position 1 with a banner, 0 without) gets the other_downloading string,
		// and the second gets the guess_you_like string.
		if(hasBanner){
			if(position == 1){
				tvTitle.setText(context.getText(CommonUtil.getResId(context, "bralavo_appwall_other_downloading", "string")));
			}else{
				tvTitle.setText(context.getText(CommonUtil.getResId(context, "bralavo_appwall_guess_you_like", "string")));
			}
		}else{
			if(position == 0){
				tvTitle.setText(context.getText(CommonUtil.getResId(context, "bralavo_appwall_other_downloading", "string")));
			}else{
				tvTitle.setText(context.getText(CommonUtil.getResId(context, "bralavo_appwall_guess_you_like", "string")));
			}
		}
		return tvTitle;
	}
	
	private View createAppItemView(int position, View convertView){
		View view = null;
		int index = 0;
		// Uses the same mapping as getItem; for example, without a banner position 5 gives ads[3].
		// This index is also passed to the row as its extra value, which is reported plus one.
		if(hasBanner){
			if(position < 5){
				index = position - 1;
			}else{
				index = position - 2;
			}
		}else{
			if(position < 4){
				index = position - 1;
			}else{
				index = position - 2;
			}
		}
		Campaign ad = ads.get(index);
		
		// convertView is reused only when it is already an app row, since title rows are plain
		// TextViews.
		if(convertView != null && convertView instanceof AppItemView){
        	view = (AppItemView) convertView;
        	((AppItemView) view).setAd(ad, unitId, adListener, appwallConfig, index, pageType);
		}else{
        	view = new AppItemView(context);
        	((AppItemView) view).setAd(ad, unitId, adListener, appwallConfig, index, pageType);
		}
		return view;
	}
}
