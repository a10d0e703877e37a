/*
 * Shows one Mobvista native campaign in a layout inflated under mobvistaRootContent. load inflates
 * the view and preloads a template. requestAd then builds a fresh MvNativeHandler, and its
 * onAdLoaded binds the first campaign into the view, preloads again and marks the unit loaded.
 * bindCampaign fills the image, icon, title and description and registers each one as a click
 * target for the campaign.
 */
package com.game.free.happyslots.Other.mobvista;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.free.happyslots.Other.adunit.AdUnit;
import com.game.free.happyslots.Other.common.ButtonflashView;
import com.game.free.happyslots.R;
import com.game.free.happyslots.Util.AdStatistics;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class NativeAd2 extends AdUnit {

    /**
     * Replaced on every requestAd call; bindCampaign registers views on whichever handler is
     * current at that moment.
     */
    private MvNativeHandler nativeHandler = null;


    public NativeAd2(Activity activity,String placementId) {
        super(activity,placementId);
        adUnitType = AdUnitType.AdUnitType_Native;
    }

    /**
     * 初始化
     */
    @SuppressLint("InflateParams")
    @Override
    public boolean load() {
        // Inflates the native layout into mobvistaRootContent. This must run before requestAd,
        // because bindCampaign looks up its views inside view.
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout mobvistaRoot = activity.findViewById(R.id.mobvistaRoot);
        view=inflater.inflate(R.layout.activity_native_layout2, null);
        LinearLayout mobvistaRootContent = mobvistaRoot.findViewById(R.id.mobvistaRootContent);
        mobvistaRootContent.addView(view);
        // preloadTemplate runs here once and again after every successful bind in onAdLoaded.
        preloadTemplate();
        return super.load();
    }

    /**
     * 刷新广告
     */
    @Override
    protected void requestAd() {
        // Each call builds and loads a new handler from the placement's native properties, with
        // new ad and tracking listeners attached to it.
        Map<String, Object> properties =
                MvNativeHandler.getNativeProperties(placementId);

        nativeHandler =
                new MvNativeHandler(properties, activity);
        nativeHandler.addTemplate(new MvNativeHandler.Template(2, 2));

        nativeHandler.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaignList,
                                   int template) {
                // A null or empty list leaves both loaded and the view as they were; only a
                // non-empty list binds its first campaign and marks the unit loaded.
                if (null != campaignList &&
                        campaignList.size() > 0) {
                    Campaign ad = campaignList.get(0);
                    bindCampaign(ad);
                    preloadTemplate();
                    loaded=true;
                }
            }

            @Override
            public void onAdLoadError(String message) {
                // A load error clears loaded but leaves the views of any earlier bound campaign
                // untouched.
                loaded=false;
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onAdClick(Campaign campaign) {

            }
        });

        nativeHandler.setTrackingListener(new MvNativeHandler.NativeTrackingListener() {
            @Override
            public void onDownloadStart(Campaign campaign) {

            }

            @Override
            public void onDownloadFinish(Campaign campaign) {

            }

            @Override
            public void onDownloadProgress(int i) {

            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onShowLoading(Campaign campaign) {

            }

            @Override
            public void onDismissLoading(Campaign campaign) {

            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {

            }
        });
        nativeHandler.load();
        super.requestAd();
    }


    /**
     * Preloads layout_type 0 for this placement with a single Template(2, 1), while requestAd
     * registers Template(2, 2) on its handler.
     */
    private void preloadTemplate() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", placementId);
        List<MvNativeHandler.Template> list = new ArrayList<MvNativeHandler.Template>();
        list.add(new MvNativeHandler.Template(2, 1));
        preloadMap.put("native_info", MvNativeHandler.getTemplateString(list));
        sdk.preload(preloadMap);
    }

    /**
     * Does nothing for a null campaign. The main image and icon load only when their URLs are
     * non-empty, so an empty URL leaves that view unchanged and unregistered. The title,
     * description and ButtonflashView are always bound and registered.
     */
    private void bindCampaign(Campaign campaign) {
        if (null == campaign) {
            return;
        }
        ImageView imgView = view.findViewById(R.id.mobvista_native_nativeview_mainimage);
        ImageView iconView = view.findViewById(R.id.mobvista_native_nativeview_iconview);
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            Picasso.with(activity).load(campaign.getImageUrl()).into(imgView);
            nativeHandler.registerView(imgView, campaign);
        }

        if (!TextUtils.isEmpty(campaign.getIconUrl())) {
            Picasso.with(activity).load(campaign.getIconUrl()).into(iconView);
            nativeHandler.registerView(iconView, campaign);
        }

        //Adding Title
        TextView titleView = view.findViewById(R.id.mobvista_native_nativeview_title);
        titleView.setText(campaign.getAppName());
        nativeHandler.registerView(titleView, campaign);

        TextView descView = view.findViewById(R.id.mobvista_native_nativeview_desc);
        descView.setText(campaign.getAppDesc());
        nativeHandler.registerView(descView, campaign);

        ButtonflashView btnFlag = view.findViewById(R.id.gifView1);
        nativeHandler.registerView(btnFlag, campaign);

        // nextInt(100) yields 0 to 99, so the test passes for 31 of the 100 values, making the
        // whole view clickable for this campaign on about 31% of binds.
        Random random=new Random();
        if(random.nextInt(100)<=30) {
            view.setClickable(true);
            nativeHandler.registerView(view, campaign);
        }
    }

    /**
     * 显示广告
     */
    @Override
    public boolean show() {
        // Logs an AdCount event and defers to the base show.
        AdStatistics.logEvent("AdCount", "Mobvista", "Native");
        return super.show();
    }
}
