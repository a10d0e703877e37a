/*
 * Shows one campaign as a list row with an icon, a title, a description, a star rating and a
 * call-to-action button, and sends clicks through a NativeAdHandler with a report for each one.
 * setAd does all the binding: it keeps or replaces the handler by unit id, fills the texts, loads
 * the icon asynchronously and installs click listeners on the row and on the button. The icon
 * callback compares the returned url with the view's tag, so a reused row only shows the icon of
 * the ad it holds now. recycle releases the handler and clears the context.
 */
package com.bralavo.appwall.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.core.base.SdkManager;
import com.bralavo.core.entity.Campaign;
import com.bralavo.core.handler.NativeAdHandler;
import com.bralavo.core.image.ImageLoadListener;
import com.bralavo.core.image.ImageLoader;
import com.bralavo.core.util.CommonUtil;
import com.bralavo.core.util.report.ReportUtil;
import com.bralavo.api.AdListener;
import com.bralavo.appwall.api.AppwallConfig;

/**
 * Android app item layout
 *
 */
public class AppItemView extends RelativeLayout{
    
    ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private Button downloadButton;
    private AppRatingView ratingView;
    
    /**Handler for registration and click*/
    NativeAdHandler adHandler;
    
    private String unitId;
    
    /**
     * These are reported one-based on click. Listeners read them at click time, so the values from
     * the latest bind are used.
     */
    int extraIndex;
    int typeIndex;
    
    Context context;
    
    public AppItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AppItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
    
    /**
     * The layout must define ivIcon, btnDownload, tvAppName, tvAppDesc and ratingView. The rating
     * view gets five stars, and the row gets a selector drawable as its background.
     */
    private void initViews() {
        int mAppItemResId = CommonUtil.getResId(context, "bralavo_appwall_app_item", "layout");
        LayoutInflater.from(getContext()).inflate(mAppItemResId,this);
        iconView = findViewById(CommonUtil.getResId(context, "ivIcon", "id"));
        downloadButton = findViewById(CommonUtil.getResId(context, "btnDownload", "id"));
        titleView = findViewById(CommonUtil.getResId(context, "tvAppName", "id"));
        descView = findViewById(CommonUtil.getResId(context, "tvAppDesc", "id"));
        ratingView = findViewById(CommonUtil.getResId(context, "ratingView", "id"));
        ratingView.setStarNum(5);
        setBackgroundResource(CommonUtil.getResId(context, "bralavo_appwall_item_selector", "drawable"));
    }
    
    /**
     * Rebinds this possibly reused row to ad. A null ad or an empty unit id returns early and
     * leaves the row untouched, including its old click listeners.
     */
    public void setAd(final Campaign ad, String unitId, AdListener listener, AppwallConfig config, int extraIndex, int typeIndex){
        if(ad == null) return;
        if(TextUtils.isEmpty(unitId)) return;
        // The handler is kept while the unit id matches. Otherwise a new one is built on the
        // application context.
        if(adHandler == null || !unitId.equals(this.unitId)){
            this.unitId = unitId;
            adHandler = new NativeAdHandler(SdkManager.getInstance().getContext().getApplicationContext(), this.unitId);
        }
        // The listener is replaced on every bind, even when the handler is kept.
        adHandler.setAdListener(listener);
        
        //Show app item text info
        titleView.setText(ad.getTitle());
        descView.setText(ad.getBody());
        // Any fractional part of the rating is dropped by the int cast.
        ratingView.setRating((int) ad.getRating());
        
        
        // The config value is used as a color resource id, and zero or below keeps the layout's
        // background. Unlike in the banner row, a failed lookup here is not caught.
        if(config != null && config.getmDownloadColor() > 0){
            int radius = CommonUtil.dip2px(context, 12.0F);//按钮角度
            GradientDrawable shape = new GradientDrawable();            
            shape.setColor(context.getResources().getColor(config.getmDownloadColor()));
            shape.setCornerRadius(radius);

            downloadButton.setBackgroundDrawable(shape);
        }
        downloadButton.setText(ad.getCta());
        
        //Load icon image
        iconView.setTag(ad.getIconUrl());
        iconView.setImageDrawable(null);
        // The placeholder color shows until the icon arrives. It is shown again if the loader
        // returns no usable bitmap.
        iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
        ImageLoader.getInstance(context).load(ad.getIconUrl(), new ImageLoadListener(){
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                // Drops results for an ad this row showed earlier.
                if(((String) iconView.getTag()).equals(url)){
                    if(bitmap == null || bitmap.isRecycled()){
                        iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
                    }else{
                        iconView.setImageBitmap(bitmap);
                        iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_transparent", "color")));
                    }
                }
            }

            @Override
            public void onFailedLoad(String url, String failMsg) {
                
            }
        });
        
        // adHandler is non-null by this point, so the row and the button both hand the captured ad
        // to the handler and report the one-based type and extra.
        if(adHandler != null){
            setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(AppItemView.this.typeIndex+1) + "&extra=" + String.valueOf(AppItemView.this.extraIndex + 1));
                }
            });
            
            downloadButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(AppItemView.this.typeIndex+1) + "&extra=" + String.valueOf(AppItemView.this.extraIndex + 1));
                }
            });
        }
        
        // These fields are stored after the listeners are created, and the listeners read them at
        // click time.
        this.extraIndex = extraIndex;
        this.typeIndex = typeIndex;
    }
	
	private void loadImages(Campaign ad){
		//Load icon image
		iconView.setTag(ad.getIconUrl());
		iconView.setImageDrawable(null);
		iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
		ImageLoader.getInstance(context).load(ad.getIconUrl(), new ImageLoadListener(){
			@Override
			public void onSuccessLoad(Bitmap bitmap, String url) {
				if(((String) iconView.getTag()).equals(url)){
					if(bitmap == null || bitmap.isRecycled()){
						iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
					}else{
						iconView.setImageBitmap(bitmap);
						iconView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_transparent", "color")));
					}
				}
			}

			@Override
			public void onFailedLoad(String url, String failMsg) {
				
			}
		});
    }
    
    private void bindClick(final Campaign ad){
        if(adHandler != null){
            setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(typeIndex+1) + "&extra=" + String.valueOf(extraIndex + 1));
                }
            });
            
            downloadButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(typeIndex+1) + "&extra=" + String.valueOf(extraIndex + 1));
                }
            });
        }
    }
    
    @Override
    public void setClickable(boolean clickable){
        if(adHandler != null){
            adHandler.setClickable(clickable);
        }
        // Keeps the handler, the button and the row in the same clickable state. The handler part
        // applies only after setAd.
        downloadButton.setClickable(clickable);
        super.setClickable(clickable);
    }
    
    /**
     * Forwards to the handler. It does nothing before setAd or after recycle.
     */
    public void cancelClick(){
        if(adHandler != null){
            adHandler.cancelClick();
        }
    }
    
    /**
     * Releases the handler and clears the context. The icon bitmap belongs to the loader and is
     * not recycled here.
     */
    public void recycle(){
        if(adHandler != null){
            adHandler.release();
            adHandler = null;
        }
        context = null;
    }
}
