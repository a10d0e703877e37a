/*
 * Shows one campaign as a full-width banner row with an icon, a title and a call-to-action button,
 * sends clicks through a NativeAdHandler and reports each click. setAd does the binding: it keeps
 * or replaces the handler, fills the text, starts two asynchronous image loads and installs the
 * click listeners. Both image callbacks compare the returned url with the view's tag, so a reused
 * row only shows images for the ad it holds now. The icon bitmaps this view builds are kept in
 * fields so that recycle can free them along with the handler. After recycle the context field is
 * null, and setAd and the image callbacks read that field.
 */
package com.bralavo.appwall.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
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
import com.bralavo.core.util.DeviceUtil;
import com.bralavo.core.util.report.ReportUtil;
import com.bralavo.api.AdListener;
import com.bralavo.appwall.api.AppwallConfig;

/**
 * App item view laid out like a banner
 *
 */
public class AppBannerView extends RelativeLayout {
    
    /**
     * These image views come from the inflated layout. iconBgView gets a plain white bitmap once
     * the icon has loaded.
     */
    ImageView iconBgView;
    ImageView iconView;
    ImageView bannerView;
    private TextView titleView;
    private Button downloadButton;
    
    /**Handler for registration and click*/
    NativeAdHandler adHandler;
    
    /**
     * This is the unit id the current adHandler was built for. setAd compares against it to decide
     * whether the handler can be kept.
     */
    private String unitId;
    
    /**
     * These are reported as extra and type, each plus one. Listeners read them when a click
     * happens, so the values from the latest setAd call are used even by listeners installed
     * earlier.
     */
    int extraIndex;
    int typeIndex;
    
    Context context;
    
    /**
     * These are the bitmaps this view derives from the loaded icon. recycle frees only these two,
     * not the bitmaps handed over by the image loader.
     */
    Bitmap iconBitmap;
    Bitmap iconBgBitmap;

    public AppBannerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AppBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AppBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        // The layout and view ids are looked up by name at run time. The layout must define
        // ivIcon, ivIconBg, btnDownload, tvAppName and ivBanner for these fields to be set.
        int mAppItemResId = CommonUtil.getResId(context, "bralavo_appwall_banner_item", "layout");
        // Inflating with this view as the root attaches the layout's children under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(mAppItemResId,this);
        iconView = findViewById(CommonUtil.getResId(context, "ivIcon", "id"));
        iconBgView = findViewById(CommonUtil.getResId(context, "ivIconBg", "id"));
        downloadButton = findViewById(CommonUtil.getResId(context, "btnDownload", "id"));
        titleView = findViewById(CommonUtil.getResId(context, "tvAppName", "id"));
        bannerView = findViewById(CommonUtil.getResId(context, "ivBanner", "id"));
    }
    
    /**
     * Binds ad to this view, which may be a reused row that still shows another ad. A null ad
     * leaves the view as it was. unitId is dereferenced, so it must be non-null.
     */
    public void setAd(final Campaign ad, String unitId, AdListener listener, AppwallConfig config, int extraIndex, int typeIndex){
        if(ad == null) return;
        
        // The handler survives rebinds while the unit id stays the same. A different unit id gets
        // a fresh handler built on the application context.
        if(adHandler == null || !unitId.equals(this.unitId)){
            this.unitId = unitId;
            adHandler = new NativeAdHandler(SdkManager.getInstance().getContext().getApplicationContext(), this.unitId);
        }
        // The listener is replaced on every bind, even when the handler is kept.
        adHandler.setAdListener(listener);
        
        //Show app item text info
        titleView.setText(ad.getTitle());
        
        // The config value is used as a color resource id and resolved through getResources. A
        // value of zero or below keeps the layout's button background. A lookup failure is
        // swallowed, which also leaves the background as it was.
        if(config != null && config.getmDownloadColor() > 0){
            try{
                int radius = CommonUtil.dip2px(context, 12.0F);//按钮角度
                GradientDrawable shape = new GradientDrawable();            
                shape.setColor(context.getResources().getColor(config.getmDownloadColor()));
                shape.setCornerRadius(radius);

                downloadButton.setBackgroundDrawable(shape);
            }catch(Exception e){
            }
        }
        downloadButton.setText(ad.getCta());
        
        //Load icon image
        iconView.setTag(ad.getIconUrl());
        // Clears the previous ad's icon so it does not show while the new one loads.
        iconView.setImageDrawable(null);
        // The callback may arrive after the view has been rebound. The tag check below drops
        // results that belong to an earlier ad.
        ImageLoader.getInstance(context).load(ad.getIconUrl(), new ImageLoadListener() {
            
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                if(((String) iconView.getTag()).equals(url)){
                    // A null or recycled bitmap leaves the icon empty, as it was cleared above.
                    if(bitmap == null || bitmap.isRecycled()) return;
                    try{
                        // The wrapped icon and the white 27dp square are stored in fields so that
                        // recycle can free them later.
                        iconBitmap = CommonUtil.createIconBitmap(bitmap);
                        iconView.setImageBitmap(iconBitmap);
                        
                        //Draw base image
                        iconBgBitmap = CommonUtil.createColorBitmap(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_white", "color")), CommonUtil.dip2px(context, 27.0F));
                        iconBgView.setImageBitmap(iconBgBitmap);
                    }catch(Exception e){
                    }
                }
            }
            
            @Override
            public void onFailedLoad(String url, String failMsg) {
                
            }
        });
        
        //Load banner 
        bannerView.setTag(ad.getImageUrl());
        bannerView.setImageDrawable(null);
        
        //Set ImageView size
        String imageSize = ad.getImageSize();
        // imageSize is read as width x height, e.g. "600x300". On a 1080px-wide screen the banner
        // is sized 1080 by 300*1080/600 = 540 before the image arrives. A string that does not
        // split into exactly two parts leaves the layout params unchanged.
        String[] size = imageSize.split("x");
        if(size != null && size.length == 2){
            int ow = Integer.valueOf(size[0]);
            int oh = Integer.valueOf(size[1]);
            int dw = DeviceUtil.getScreenWidth(context);
            int dh = oh * dw / ow;

            // Inside this class LayoutParams means RelativeLayout.LayoutParams, so the cast relies
            // on the banner's parent being a RelativeLayout.
            LayoutParams params =(LayoutParams) bannerView.getLayoutParams();
            if(params != null){
                params.width = dw;
                params.height = dh;
                bannerView.setLayoutParams(params);
            }
        }
        
        //Draw default image
        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
        
        // The real bitmap may differ from the declared imageSize, so this callback sizes the
        // banner again from the image itself.
        ImageLoader.getInstance(context).load(ad.getImageUrl(), new ImageLoadListener(){
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                try{
                    // A late image of an ad this reused view showed before changes nothing.
                    if(!((String) bannerView.getTag()).equals(url)) return;
                    if(bitmap != null && !bitmap.isRecycled()){
                        bannerView.setImageBitmap(bitmap);
                        
                        //Reset size
                        int ow = bitmap.getWidth();
                        int oh = bitmap.getHeight();
                        int dw = DeviceUtil.getScreenWidth(context);
                        int dh = oh * dw / ow;

                        LayoutParams params =(LayoutParams) bannerView.getLayoutParams();
                        if(params != null){
                            params.width = dw;
                            params.height = dh;
                            bannerView.setLayoutParams(params);
                        }
                        // Once an image is shown, the placeholder color is replaced with
                        // transparent.
                        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_transparent", "color")));
                    }else{
                        //If something error, show default color
                        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
                    }
                }catch(Exception e){
                }
            }

            @Override
            public void onFailedLoad(String url, String failMsg) {
                
            }
        });
        
        // adHandler has been set above by this point, so both the row and the button get
        // listeners. Each click passes the ad captured here to the handler, then reports the
        // package, the campaign id, and the one-based type and extra.
        if(adHandler != null){
            setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(AppBannerView.this.typeIndex+1) + "&extra=" + String.valueOf(AppBannerView.this.extraIndex + 1));
                }
            });
            
            downloadButton.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    adHandler.handleClick(ad);
                    
                    ReportUtil.report(1004605, "pkg=" + ad.getPackageName()+"&campaign_id=" + ad.getId() + "&type=" + String.valueOf(AppBannerView.this.typeIndex+1) + "&extra=" + String.valueOf(AppBannerView.this.extraIndex + 1));
                }
            });
        }
        
        // These fields are stored after the listeners are created. That order is fine because the
        // listeners read the fields at click time, not at creation.
        this.extraIndex = extraIndex;
        this.typeIndex = typeIndex;
    }
    
    private void loadImages(Campaign ad){
        //Load icon image
        iconView.setTag(ad.getIconUrl());
        iconView.setImageDrawable(null);
        ImageLoader.getInstance(context).load(ad.getIconUrl(), new ImageLoadListener() {
            
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                if(((String) iconView.getTag()).equals(url)){
                    if(bitmap == null || bitmap.isRecycled()) return;
                    try{
                        iconBitmap = CommonUtil.createIconBitmap(bitmap);
                        iconView.setImageBitmap(iconBitmap);
                        
                        //Draw base image
                        iconBgBitmap = CommonUtil.createColorBitmap(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_white", "color")), CommonUtil.dip2px(context, 27.0F));
                        iconBgView.setImageBitmap(iconBgBitmap);
                    }catch(Exception e){
                    }
                }
            }
            
            @Override
            public void onFailedLoad(String url, String failMsg) {
                
            }
        });
        
        //Load banner 
        bannerView.setTag(ad.getImageUrl());
        bannerView.setImageDrawable(null);
        
        //Set ImageView size
        String imageSize = ad.getImageSize();
        String[] size = imageSize.split("x");
        if(size != null && size.length == 2){
            int ow = Integer.valueOf(size[0]);
            int oh = Integer.valueOf(size[1]);
            int dw = DeviceUtil.getScreenWidth(context);
            int dh = oh * dw / ow;

            LayoutParams params =(LayoutParams) bannerView.getLayoutParams();
            if(params != null){
                params.width = dw;
                params.height = dh;
                bannerView.setLayoutParams(params);
            }
        }
        
        //Draw default image
        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
        
        ImageLoader.getInstance(context).load(ad.getImageUrl(), new ImageLoadListener(){
            @Override
            public void onSuccessLoad(Bitmap bitmap, String url) {
                try{
                    // A late image of an ad this reused view showed before changes nothing.
                    if(!((String) bannerView.getTag()).equals(url)) return;
                    if(bitmap != null && !bitmap.isRecycled()){
                        bannerView.setImageBitmap(bitmap);
                        
                        //Reset size
                        int ow = bitmap.getWidth();
                        int oh = bitmap.getHeight();
                        int dw = DeviceUtil.getScreenWidth(context);
                        int dh = oh * dw / ow;

                        LayoutParams params =(LayoutParams) bannerView.getLayoutParams();
                        if(params != null){
                            params.width = dw;
                            params.height = dh;
                            bannerView.setLayoutParams(params);
                        }
                        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_transparent", "color")));
                    }else{
                        //If something error, show default color
                        bannerView.setBackgroundColor(context.getResources().getColor(CommonUtil.getResId(context, "bralavo_appwall_icon_bg", "color")));
                    }
                }catch(Exception e){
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
    
    /**
     * Frees the two bitmaps built for the icon, releases the handler and drops the context. The
     * banner bitmap from the loader is not recycled here.
     */
    public void recycle(){
        if(iconBitmap != null && !iconBitmap.isRecycled()){
            iconBitmap.recycle();
        }
        
        if(iconBgBitmap != null && !iconBgBitmap.isRecycled()){
            iconBgBitmap.recycle();
        }
        
        if(adHandler != null){
            adHandler.release();
            adHandler = null;
        }
        context = null;
    }
    
    /**
     * Forwards to the handler. It does nothing before the first setAd or after recycle.
     */
    public void cancelClick(){
        if(adHandler != null){
            adHandler.cancelClick();
        }
    }
    
    @Override
    public void setClickable(boolean clickable){
        if(adHandler != null){
            adHandler.setClickable(clickable);
        }
        downloadButton.setClickable(clickable);
        super.setClickable(clickable);
    }

}
