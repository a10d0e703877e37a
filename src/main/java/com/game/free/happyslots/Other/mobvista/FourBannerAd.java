/*
 * Fills a four-slot banner from four ad networks, with slot 4 and any failed slot taking an ad
 * from a separate NativeAds list. load inflates the hidden layout and seeds loadedFlags. requestAd
 * then starts the NativeAds list, the Cloud ad for slot 3, the Mobvista native for slot 2 and the
 * Obrivio native for slot 1. Each network's callback binds its own slot and records the outcome in
 * loadedFlags, and fillSlot puts a fallback ad into any slot whose network failed. Every callback
 * shares the view field and loadedFlags, so load must run before requestAd.
 */
package com.game.free.happyslots.Other.mobvista;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrivio.BatAdBuild;
import com.obrivio.BatAdType;
import com.obrivio.BatNativeAd;
import com.obrivio.ObrivioLib;
import com.obrivio.IAdListener;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTImageRatioType;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Other.ads.cloud.CloudAdListener;
import com.game.free.happyslots.R;
import com.game.free.happyslots.Util.AdStatistics;
import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.nativeads.api.NativeAds;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 4合一广告
 *
 */
public final class FourBannerAd extends AdUnit {

    /**
     * Fallback native ads from the NativeAds source, null until its first onAdLoaded; fillSlot
     * reads them counting back from the end of the list.
     */
    List<Ad> ads;

    MvNativeHandler nativeHandler = null;
    private String obrivioPlacementId = "";
    NativeAds nativeAds = null;
    /**
     * Maps slot number 1 to 3 to whether that slot's own network filled it; false means the slot
     * should take a fallback ad.
     */
    HashMap<Integer, Boolean> loadedFlags = null;
    private String cloudPlacementId;
    private String nativeAdsUnitId;

    /**
     * 构造函数
     *
     * @param activity
     * @param placementId
     */
    public FourBannerAd(Activity activity, String placementId, String obrivioPlacementId,
                        String cloudPlacementId, String nativeAdsUnitId) {
        super(activity, placementId);
        this.obrivioPlacementId = obrivioPlacementId;
        this.cloudPlacementId = cloudPlacementId;
        this.nativeAdsUnitId = nativeAdsUnitId;
        this.adUnitType = AdUnitType.AdUnitType_Baner;
    }

    /**
     * 初始化
     */
    @Override
    public boolean load() {
        // Inflates the four-slot layout hidden into mobvistaFour and creates loadedFlags. This
        // must run before requestAd, whose callbacks read view and loadedFlags.
        LinearLayout mobvistaFour = activity.findViewById(R.id.mobvistaFour);
        view = LayoutInflater.from(activity).inflate(R.layout.activity_banner_four, null);
        mobvistaFour.addView(view);
        view.setVisibility(View.GONE);
        loadedFlags = new HashMap<>();
        // Flags start true, so a NativeAds load that arrives early fills only slot 4; a slot
        // switches to the fallback only after its own network reports failure.
        loadedFlags.put(1, true);
        loadedFlags.put(2, true);
        loadedFlags.put(3, true);
        preloadTemplate();

        return super.load();
    }

    /**
     * 刷新广告
     */
    @Override
    protected void requestAd() {
        if (null == nativeAds) {
            // The NativeAds source asks for 4 ads and is created once, then reused by every later
            // requestAd call.
            nativeAds = new NativeAds(activity, nativeAdsUnitId, 4);
        }
        nativeAds.fill();
        nativeAds.setListener(new com.bralavo.api.AdListener() {
            @Override
            public void onLoadError(AdError arg0) {

            }

            // Slot 4 always takes a fallback ad, and slots 1 to 3 take one only if their network
            // has already failed. A failure that arrives after this point calls fillSlot itself,
            // so either order of callbacks ends with the failed slot filled.
            @Override
            public void onAdLoaded(List<Ad> list) {
                ads = list;
                fillSlot(4);
                if(!loadedFlags.get(1)){
                    fillSlot(1);
                }
                if(!loadedFlags.get(2)){
                    fillSlot(2);
                }
                if(!loadedFlags.get(3)){
                    fillSlot(3);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdClickStart(Ad ad) {

            }

            @Override
            public void onAdClickEnd(Ad ad) {

            }
        });
        nativeAds.loadAd();

        loadCloudAd();

        Map<String, Object> properties =
                MvNativeHandler.getNativeProperties(placementId);

        nativeHandler =
                new MvNativeHandler(properties, activity);
        nativeHandler.addTemplate(new MvNativeHandler.Template(3, 4));

        nativeHandler.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaignList,
                                   int template) {
                RelativeLayout mobvistaMid = view.findViewById(R.id.mobvistaMid);
                // A non-empty list marks slot 2 as filled whether or not its first campaign had an
                // icon URL to bind. An empty list hands slot 2 to the fallback ads. Either way the
                // template is preloaded again for the next request.
                if (null != campaignList &&
                        campaignList.size() > 0) {
                    ImageView iconView = view.findViewById(R.id.mobvistaMidImgIco);
                    Campaign ad = campaignList.get(0);
                    if (!TextUtils.isEmpty(ad.getIconUrl())) {
                        Picasso.with(activity).load(ad.getIconUrl()).into(iconView);
                        nativeHandler.registerView(mobvistaMid, ad);
                    }
                    loadedFlags.put(2, true);
                } else {
                    fillSlot(2);
                    loadedFlags.put(2, false);
                }
                preloadTemplate();
            }

            @Override
            public void onAdLoadError(String message) {
                // The flag is cleared before fillSlot so that, if the fallback ads are not in yet,
                // their later onAdLoaded still sees slot 2 as needing one.
                loadedFlags.put(2, false);
                fillSlot(2);
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onAdClick(Campaign campaign) {

            }
        });
        nativeHandler.load();

        BatAdBuild.Builder builder = new BatAdBuild.Builder(activity,obrivioPlacementId , BatAdType.NATIVE.getType(), new IAdListener() {
            @Override
            public void onAdLoadFinish(List<Object> list) {
                // Only a BatNativeAd result fills slot 1, with the icon and click area of its
                // first ad; any other first element sends slot 1 to the fallback ads.
                if (list.get(0) instanceof BatNativeAd) {
                    ImageView iconView = view.findViewById(R.id.mobvistaLargeImgIco);
                    RelativeLayout mobvistaLarge = view.findViewById(R.id.mobvistaLarge);
                    BatNativeAd batNativeAd = (BatNativeAd) list.get(0);
                    com.obrivio.Ad nativeData = batNativeAd.getAds().get(0);
                    Picasso.with(activity).load(nativeData.getIcon()).into(iconView);
                    batNativeAd.registerView(mobvistaLarge, nativeData);
                    loadedFlags.put(1, true);
                } else {
                    fillSlot(1);
                    loadedFlags.put(1, false);
                }
            }


            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdError(com.obrivio.AdError adError) {
                loadedFlags.put(1, false);
                fillSlot(1);
            }
        });
        // Asks Obrivio for a single native ad with 320x200 creatives.
        builder.setAdsNum(1);
        builder.setCreatives("320x200");
        ObrivioLib.load(builder.build());

        // loaded is set as soon as all four requests have been issued, before any callback has
        // returned.
        loaded = true;
        super.requestAd();
    }


    /**
     * 预加载模板
     */
    void preloadTemplate() {
        // Preloads the Mobvista native unit with layout_type 0 and the same Template(3, 4) that
        // requestAd registers on its handler.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", placementId);
        List<MvNativeHandler.Template> list = new ArrayList<MvNativeHandler.Template>();
        list.add(new MvNativeHandler.Template(3, 4));
        preloadMap.put("native_info", MvNativeHandler.getTemplateString(list));
        sdk.preload(preloadMap);
    }

    /**
     * 加载云启广告
     */
    private void loadCloudAd(){
        // Requests a 19:10 advanced native from the Cloud service for slot 3. A null ad or a
        // failure hands slot 3 to the fallback ads. A click on the ad starts a fresh loadCloudAd,
        // so the slot is refilled after each click.
        CTService.getAdvanceNative(cloudPlacementId, activity,
                CTImageRatioType.RATIO_19_TO_10, new CloudAdListener() {
                    @Override
                    public void onAdviewGotAdSucceed(CTNative ctNative) {
                        if(ctNative==null){
                            fillSlot(3);
                            loadedFlags.put(3, false);
                        }else{
                            RelativeLayout mobvistaCloud = view.findViewById(R.id.mobvistaCloud);
                            CTAdvanceNative ctAdvanceNative=(CTAdvanceNative)ctNative;
                            ImageView iconView = view.findViewById(R.id.mobvistaCloudIco);
                            Picasso.with(activity).load(ctAdvanceNative.getIconUrl()).into(iconView);
                            ctAdvanceNative.registeADClickArea(mobvistaCloud);
                            loadedFlags.put(3, true);
                            super.onAdviewGotAdSucceed(ctNative);
                        }
                    }

                    @Override
                    public void onAdviewGotAdFail(CTNative ctNative) {
                        new StringBuilder("loadCloud  error :").append(ctNative.getErrorsMsg());
                        loadedFlags.put(3, false);
                        fillSlot(3);
                        super.onAdviewGotAdFail(ctNative);
                    }

                    @Override
                    public void onAdviewClicked(CTNative ctNative) {
                        super.onAdviewClicked(ctNative);
                        loadCloudAd();
                    }
                });
    }

    /**
     * 填充广告
     * @param slot
     */
    private void fillSlot(int slot) {
        // Returns without change unless slot is 1 to 4 and at least slot fallback ads have
        // arrived, which also keeps the index computed below from going negative.
        if (slot <= 0 || slot > 4 || null == ads
                || ads.size() < slot) {
            return;
        }
        int iconResId = 0;
        int frameLayoutId = 0;
        switch (slot) {
            case 1:
                iconResId = R.id.mobvistaLargeImgIco;
                frameLayoutId = R.id.mobvistaLarge;
                break;
            case 2:
                iconResId = R.id.mobvistaMidImgIco;
                frameLayoutId = R.id.mobvistaMid;
                break;
            case 3:
                iconResId = R.id.mobvistaCloudIco;
                frameLayoutId = R.id.mobvistaCloud;
                break;
            case 4://小广告位加载
                iconResId = R.id.mobvistaSmallIco;
                frameLayoutId = R.id.mobvistaSmall;
                break;
            default:
                iconResId = R.id.mobvistaSmallIco;
                frameLayoutId = R.id.mobvistaSmall;
                break;
        }
        ImageView iconView = view.findViewById(iconResId);
        RelativeLayout bannerView = view.findViewById(frameLayoutId);
        // Slots index the list from its end. With 4 ads, slot 4 takes index 0 and slot 1 takes
        // index 3. With 2 ads, only slots 1 and 2 pass the guard, taking indexes 1 and 0.
        Ad ad = ads.get(ads.size() - slot);
        if (null != ad) {
            Picasso.with(activity).load(ad.getIconUrl()).into(iconView);
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(iconView);
            clickViews.add(bannerView);
            // The icon and its frame are both registered as click views for this ad, against the
            // whole banner view.
            nativeAds.registerView(ad, view, clickViews);
        }
    }

    /**
     * 是否加载完成
     */
    @Override
    public boolean isLoaded() {
        // Always reports loaded, so the banner counts as ready even before any network has
        // answered.
        return true;
    }

    /**
     * 显示广告
     */
    @Override
    public boolean show() {
        // Logs an AdCount event before deferring to the base show.
        AdStatistics.logEvent("AdCount", "Mobvista", "FourBanner");
        return super.show();
    }
}
