/*
 * Loads native ads for one placement, choosing between Facebook and Obrivio offers, and handles
 * their tracking and clicks. load() creates the main-looper handler, resets offerIndex and calls
 * executeNativeAd, which picks a source from the stored offer list. Facebook results return
 * through listener classes to deliverFacebookAds or onFacebookAdError. Obrivio offers come from a
 * cached or fetched OfferResponse into handleResponse. Failures pass through notifyError and
 * tryNextOffer, which advance offerIndex and rerun executeNativeAd before any error reaches
 * adListener. State set by load() or loadRealtime() is cleared by onClean(), and most results are
 * dropped while adListener is null.
 */
package com.obrivio.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obrivio.Ad;
import com.obrivio.AdError;
import com.obrivio.AdUtil;
import com.obrivio.BatAdBuild;
import com.obrivio.BatAdConfig;
import com.obrivio.BatAdListener;
import com.obrivio.BatAdType;
import com.obrivio.ObriVioActivity;
import com.obrivio.BatNativeAd;
import com.obrivio.ObrivioConfig;
import com.obrivio.INativeAdListener;
import com.obrivio.LogUtil;
import com.obrivio.impl.c.AdDisplayStyle;
import com.obrivio.impl.c.AdUrlBuilder;
import com.obrivio.impl.c.ClickCache;
import com.obrivio.impl.c.ClickMode;
import com.obrivio.impl.c.DialogManager;
import com.obrivio.impl.d.AdType;
import com.obrivio.impl.e.ClickRecord;
import com.obrivio.impl.e.ClickResult;
import com.obrivio.impl.e.Offer;
import com.obrivio.impl.e.OfferInfo;
import com.obrivio.impl.e.OfferResponse;
import com.obrivio.impl.f.AdRequest;
import com.obrivio.impl.f.AdLoadTask;
import com.obrivio.impl.f.ClickHandler;
import com.obrivio.impl.f.OfferStore;
import com.obrivio.impl.f.OffersFetcher;
import com.obrivio.impl.f.RouteListener;
import com.obrivio.impl.h.SdkInitializer;
import com.obrivio.impl.i.TaskExecutor;
import com.obrivio.impl.i.TrackingSender;
import com.obrivio.impl.view.TitleView;
import com.obrivio.impl.a.BatActivityLauncher;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NativeAdImpl
        implements View.OnKeyListener, INativeAdListener, RouteListener, OffersFetcher.Listener, ClickHandler.Listener {
    /**
     * Key of the click overlay in DialogManager.views. adClicked, onKey and onRouteResult all use
     * it, so they address the same overlay.
     */
    private static final String DIALOG_KEY = String.valueOf(Integer.MAX_VALUE);
    static final String TAG = BatNativeAd.class.getName();

    /**
     * Package-visible so FacebookAdsManagerListener can report through it. Most result paths check
     * it for null and then deliver nothing.
     */
    BatAdListener adListener;
    private BatAdBuild adBuild;

    /**
     * Obrivio ads from the last successful handleResponse. registerView only attaches clicks to
     * ads in this list, and Facebook ads are never stored here.
     */
    private List<Ad> nativeAds;

    /**
     * Offer list for the current placement, re-read on every executeNativeAd call; offerIndex
     * points into it.
     */
    List<OfferInfo.Item> offers;
    Context mContext;
    /**
     * Created only by load(). onFacebookAdError posts to it, so that path needs a prior load().
     */
    Handler handler;

    /**
     * Position of the offer being tried. tryNextOffer increments it before checking bounds, so it
     * can end one past the last item.
     */
    private int offerIndex = 0;
    /**
     * Set only in handleResponse and only when adType is NATIVEAD.
     */
    private boolean adLoaded;
    /**
     * load() sets NATIVEAD; onRawOffers replaces it with the type reported for raw offers.
     */
    private int adType;
    private BatNativeAd nativeAd;
    /**
     * 1 after load(), 2 after loadRealtime().
     */
    private int loadMode;

    public NativeAdImpl(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Because nativeAd already exists, load() and loadRealtime() skip copying ad count, channel,
     * creatives and download type from the build.
     */
    public NativeAdImpl(Context context, String placementId) {
        this.mContext = context.getApplicationContext();
        this.nativeAd = new BatNativeAd(context, placementId);
    }

    /**
     * Checks run in this order: app key, network, then the cached offer list. A forced
     * mNativeAdType overrides the list. Otherwise the item at offerIndex chooses the source. An
     * empty list queues a list reload and goes straight to Obrivio offers.
     */
    private void executeNativeAd() {
        if (TextUtils.isEmpty(AppConfig.getAppKey(mContext))) {
            notifyError(AdError.NO_APPKEY);
            return;
        }

        if (!AdUtil.isNetworkOK(mContext)) {
            notifyError(AdError.NO_NETWORK);
            return;
        }

        // Re-read on each attempt, including retries from tryNextOffer, so offerIndex applies to
        // whatever list the store returns now.
        offers = OfferStore.loadOffers(mContext, adBuild.mPlacementId);
        if (offers == null || offers.isEmpty()) {
            // Both run: the task reloads the list in the background, while requestOffers(true)
            // delivers Obrivio ads right away.
            TaskExecutor.EXECUTOR.execute(new OffersLoadTask(this));
            requestOffers(true);
            return;
        }

        if (adBuild.mNativeAdType == BatAdType.NativeType.FACEBOOK.getNativeAdType()) {
            loadFacebookAds(offers);
            // With false, the fetch has no listener and a fresh cache is not handed to
            // handleResponse, so this only refreshes the offer cache.
            requestOffers(false);
            return;
        }

        if (adBuild.mNativeAdType == BatAdType.NativeType.OBRIVIO.getNativeAdType()) {
            requestOffers(true);
            return;
        }

        // Reached only when no source is forced. offerIndex starts at 0 on each load() and moves
        // forward only through tryNextOffer().
        if (offers == null || offerIndex >= offers.size()) {
            // Reported straight to the listener, not through notifyError, so no further offer is
            // tried.
            if (adListener != null) {
                adListener.onAdError(AdError.NO_OFFERS);
            }
            return;
        }

        OfferInfo.Item item = offers.get(offerIndex);
        if (item.type.equals("fb_sdk")) {
            loadFacebookAds(offers);
            requestOffers(false);
            return;
        }
        if (item.type.equals("bat_sdk")) {
            requestOffers(true);
            return;
        }
        // An unknown offer type falls back to Obrivio offers.
        requestOffers(true);
    }

    /**
     * The error reaches the listener only once no offer is left. For example, with 3 offers at
     * index 1, tryNextOffer moves to 2 and retries silently. At index 2 it moves to 3, returns
     * false, and the error is reported.
     */
    private void notifyError(AdError err) {
        if (!tryNextOffer()) {
            if (adListener != null) {
                adListener.onAdError(err);
            }
        }
    }

    /**
     * shuffle is passed to buildAds. signLabel decides whether the placement id tags the ads and
     * the tracking URL; otherwise an empty id is used.
     */
    private void handleResponse(OfferResponse response, boolean shuffle, boolean signLabel, BatAdBuild build) {
        if (response == null) {
            notifyError(AdError.NO_OFFERS);
            return;
        }
        if (response.statusCode != HttpURLConnection.HTTP_OK) {
            notifyError(AdError.SERVER_ERROR);
            return;
        }

        // Checked after the status checks, so a missing listener skips both ad building and
        // tracking.
        if (adListener == null) {
            return;
        }

        String placementId = "";
        if (signLabel) {
            placementId = build.mPlacementId;
        }
        // One id shared by all built ads and the request tracking URL, so they can be matched
        // later.
        String eventId = UUID.randomUUID().toString();
        OfferResponse.ResponseConfig config = response.config;
        List<Ad> ads = null;
        int resCount = 0;

        ads = AdUrlBuilder.buildAds(shuffle,mContext,response.offers, getRequestedAdCount(), nativeAd.getCreatives(),
                placementId,config, eventId);

        // Joins campaign ids with commas: for ids 11 and 12 the builder holds ",11,12" and the
        // leading comma is removed to give "11,12".
        StringBuilder sb = new StringBuilder();
        if (ads != null) {
            resCount = ads.size();
            for (Ad a : ads) {
                // Relies on buildAds returning Offer instances.
                sb.append(",").append(((Offer) a).getCampId());
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
        }

        // Request tracking is sent before the empty-result checks, so a failed request still
        // reports res_ads_num, for example 0 when nothing was built.
        if (config != null && !TextUtils.isEmpty(config.baseUrl)) {
            Uri.Builder builder = AdUrlBuilder.buildTrackingUri(config.baseUrl, placementId, eventId, sb.toString());
            builder.appendQueryParameter("req_ads_num", String.valueOf(getRequestedAdCount()));
            builder.appendQueryParameter("res_ads_num", String.valueOf(resCount));
            builder.appendQueryParameter("creatives", TextUtils.isEmpty(nativeAd.getCreatives()) ? "" : nativeAd.getCreatives());
            TrackingSender.getInstance(mContext).send(builder.toString());
        }
        if (ads == null) {
            notifyError(AdError.NO_OFFERS);
            return;
        }
        if (resCount <= 0) {
            notifyError(AdError.ALL_ADS_COMSUMED);
            return;
        }
        // Kept for getNativeAds and registerView.
        this.nativeAds = ads;

        // Raw offers with another adType are still delivered but leave adLoaded unchanged.
        if (adType == AdType.NATIVEAD.value) {
            this.adLoaded = true;
        }

        // The first slot carries Obrivio ads and the second Facebook ads; deliverFacebookAds uses
        // the opposite layout.
        adListener.onAdSuccess(ads, null);
    }

    /**
     * When no other offer is left, the code falls back to Obrivio offers on the main-looper
     * handler. That handler is created in load() only.
     */
    void onFacebookAdError(String placementId, com.facebook.ads.AdError error) {
        if (!tryNextOffer()) {
            handler.post(new RequestOffersRunnable(this));
        }
    }

    /**
     * An empty list becomes NO_OFFERS directly, without trying the next offer.
     */
    void deliverFacebookAds(List facebookAds) {
        if (adListener != null) {
            if (facebookAds.isEmpty()) {
                adListener.onAdError(AdError.NO_OFFERS);
            } else {
                adListener.onAdSuccess(null, facebookAds);
            }
        }
    }

    /**
     * A missing or expired cache leads to a network fetch, with this as listener only when
     * signLabel is true. A fresh cache is handled synchronously when signLabel is true and is then
     * re-cached.
     */
    private void requestOffers(boolean signLabel) {
        OfferResponse offerResponse = OffersFetcher.getCachedResponse(mContext);
        if (offerResponse == null || offerResponse.isExpired()) {
            // Goes through notifyError, so a network failure can still move on to the next offer.
            if (!AdUtil.isNetworkOK(mContext)) {
                notifyError(AdError.NO_NETWORK);
                return;
            }

            OffersFetcher offersFetcher = new OffersFetcher(mContext, signLabel ? this : null);
            offersFetcher.execute();
        } else {
            if (signLabel) {
                handleResponse(offerResponse, true, true, adBuild);
            }
            OffersFetcher.cacheResponse(mContext, offerResponse, false);
        }
    }

    /**
     * True when any item has type "bat_sdk"; a null or empty list gives false.
     */
    static boolean hasObrivioOffer(List<OfferInfo.Item> offers) {
        if (offers != null && offers.size() > 0) {
            for (OfferInfo.Item item : offers) {
                if (item.type.equals("bat_sdk")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadFacebookAds(List<OfferInfo.Item> offers) {
        // Reported directly rather than through notifyError, so no later offer is tried.
        if (offers == null || offers.isEmpty()) {
            if (adListener != null) {
                adListener.onAdError(AdError.NO_MATERIAL);
            }
            return;
        }

        OfferInfo.Item fbOffer = null;
        if (offers != null && offers.size() > 0) {
            for (OfferInfo.Item item : offers) {
                if (item.type.equals("fb_sdk")) {
                    fbOffer = item;
                    break;
                }
            }
        }
        // The id of the first "fb_sdk" item is the Facebook placement. A list without one is
        // reported like an empty list.
        if (fbOffer == null) {
            if (adListener != null) {
                adListener.onAdError(AdError.NO_MATERIAL);
            }
            return;
        }
        String placementId = fbOffer.id;
        // When ObrivioConfig.IS_LOG is set, the id from the offer list is replaced by a fixed
        // string.
        if (ObrivioConfig.IS_LOG) {
            placementId = "YOUR_FACEBOOK_PLACEMENT_ID";
        }

        // Counts below 1 become 1. For example, 0 gives one NativeAd, while 3 gives a
        // NativeAdsManager that asks for 3 ads.
        int count = adBuild.mFacebookConfig.getFacebookNativeAdCount();
        if (count <= 0) {
            count = 1;
        }
        if (count > 1) {
            NativeAdsManager nam = new NativeAdsManager(mContext, placementId, count);
            nam.setListener(new FacebookAdsManagerListener(this, nam, placementId));
            nam.loadAds();
        } else {
            NativeAd nativeAd = new NativeAd(mContext, placementId);
            nativeAd.setAdListener(new FacebookSingleAdListener(this,placementId,nativeAd));
            nativeAd.loadAd();
        }
    }

    /**
     * Advances only for a non-empty list and when adBuild.mNativeAdType is below 0, which is when
     * no source is forced. A successful advance reruns executeNativeAd synchronously. For example,
     * with [fb_sdk, bat_sdk] a Facebook failure at index 0 moves to index 1 and requests Obrivio
     * offers.
     */
    final boolean tryNextOffer() {
        if (offers != null && !offers.isEmpty()) {
            offerIndex++;
            if (offerIndex < offers.size() && adBuild.mNativeAdType < 0) {
                executeNativeAd();
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the ad's own count when it is positive, otherwise the app default. For example, 0 falls
     * back to AppConfig.getDefaultAdsNum.
     */
    private int getRequestedAdCount() {
        return nativeAd.getAdsNum() <= 0 ? AppConfig.getDefaultAdsNum(mContext) : nativeAd.getAdsNum();
    }

    /**
     * Same labelled Obrivio request as the "bat_sdk" branch of executeNativeAd.
     */
    void loadObrivioOffers() {
        requestOffers(true);
    }

    /**
     * Unlike load(), this keeps offerIndex and the handler as they are. It checks display style,
     * network and app key in that order, then runs an AdLoadTask whose raw result arrives through
     * onRawOffers.
     */
    public final void loadRealtime(AdDisplayStyle displayStyle, BatAdBuild mAdBuild, int requestId) {
        this.loadMode = 2;
        // Set before the checks, because notifyError can reach tryNextOffer, which reads adBuild.
        this.adBuild = mAdBuild;

        if (nativeAd == null) {
            nativeAd = new BatNativeAd(mAdBuild.getContext(), mAdBuild.mPlacementId);
            nativeAd.setChannel(mAdBuild.mChannel);
            nativeAd.setAdsNum(mAdBuild.mAdsNum);
            nativeAd.setCreatives(mAdBuild.mCreatives);
            nativeAd.setDownloadType(mAdBuild.mDownloadType);
        }

        if (displayStyle == null) {
            notifyError(AdError.ADDISPLAYSTYLE_REQUIRED);
            return;
        }
        if (!AdUtil.isNetworkOK(mAdBuild.getContext())) {
            notifyError(AdError.NO_NETWORK);
            return;
        }

        if (TextUtils.isEmpty(AppConfig.getAppKey(mContext))) {
            notifyError(AdError.NO_APPKEY);
            return;
        }
        AdRequest request = new AdRequest(ClickMode.REALTIME, mAdBuild.getContext());
        request.displayStyle = displayStyle;
        request.placementId = mAdBuild.mPlacementId;

        AdLoadTask task = new AdLoadTask(request, this);
        task.requestId = requestId;
        task.execute();

        // Refreshes the offer cache whether or not the task succeeds.
        this.refreshOffers(true, null);
    }

    @Override
    public final void onRouteResult(ClickResult result, boolean exit) {
        DialogManager.getInstance(mContext).dismiss(DIALOG_KEY);

        if (adBuild.mClickUrl != null) {
            adBuild.mClickUrl.onAnalysisFinish(exit);
        }
        AdUrlBuilder.handleRoute(mContext, result);
    }

    @Override
    public final void onOffersResponse(OfferResponse response) {
        handleResponse(response, true, true, adBuild);
    }

    @Override
    public final void onRawOffers(String rawOffers, int adType) {
        if (TextUtils.isEmpty(rawOffers)) {
            notifyError(AdError.NO_OFFERS);
            return;
        }
        this.adType = adType;
        OfferResponse r = new OfferResponse(rawOffers, 0L);
        handleResponse(r, false, false, adBuild);
    }

    /**
     * cacheTimeValid false forces a network fetch even when a fresh cache exists. The fetch
     * reports to an AppConfig built from this object and placementId.
     */
    public final void refreshOffers(boolean cacheTimeValid, String placementId) {
        if (TextUtils.isEmpty(AppConfig.getAppKey(mContext))) {
            LogUtil.out(TAG, "appkey is required!");
            return;
        }

        OfferResponse offerResponse = OffersFetcher.getCachedResponse(mContext);
        if (cacheTimeValid && offerResponse != null && !offerResponse.isExpired()) {
            OffersFetcher.cacheResponse(mContext, offerResponse, false, null);
        } else {
            OffersFetcher offersFetcher = new OffersFetcher(mContext, new AppConfig(this, placementId));
            offersFetcher.placementId = placementId;
            offersFetcher.execute();
        }
    }

    @Override
    public void adClicked(Object object) {
        Offer adOffer;
        if (!(object instanceof Ad)) {
            return;
        }
        Ad ad = (Ad) object;

        if (ad == null || adBuild == null || !(ad instanceof Offer)) {
            return;
        }
        adOffer = (Offer) ad;

        ClickRecord click = new ClickRecord(adOffer.getCampId(),System.currentTimeMillis(),adOffer.clickKey,adOffer.getPackageName(),adOffer.placementId,adOffer.clickUrl,adOffer.redirectParam,adOffer.clickRoute,adOffer.eventId,adOffer.extra);
        ClickCache clickCache = ClickCache.getInstance(mContext);
        // Without a cache context, a campaign id or a click key, the click is not recorded but is
        // still routed.
        if (clickCache.context != null && !TextUtils.isEmpty(click.campId) && !TextUtils.isEmpty(click.key)) {
            ClickCache.clicks.put(click.key, click);
            ClickCache.clickedOffers.put(click.campId, "");
            Context cacheContext = clickCache.context;
            if (cacheContext != null && !TextUtils.isEmpty(click.campId) && !TextUtils.isEmpty(click.key)) {
                SharedPreferences.Editor clicksEditor = AdUtil.getSharedPreferences("sharedpreferences_obrivio_ad_clicks",
                        cacheContext).edit();
                clicksEditor.putString(click.key, click.toString());
                // commit() writes synchronously, so the click is stored before routing begins.
                clicksEditor.commit();
                SharedPreferences.Editor offersEditor = AdUtil.getSharedPreferences("sharedpreferences_obrivio_ad_clicks_offers",
                        cacheContext).edit();
                offersEditor.putString(click.campId, "");
                offersEditor.commit();
            }
        }
        ClickResult cr = new ClickResult(adOffer.getCampId(), adOffer.getPackageName(), adOffer.clickUrl, 0L, adOffer.extra);
        LogUtil.out(TAG, "click_route:" + adOffer.clickRoute, Log.DEBUG);

        // App type 3 opens the click URL directly and skips the route switch; click tracking below
        // still runs.
        if (adOffer.getAppType() == 3) {
            AdUrlBuilder.openUrl(adBuild.getContext(), adOffer.clickUrl);
        } else {
            switch (adOffer.clickRoute) {
                // Route 0 has three paths. With mClickUrl set, it analyses the click without UI.
                // Otherwise it launches ObriVioActivity, or falls back to a window overlay.
                case 0:
                    if (adBuild.mClickUrl != null) {
                        adBuild.mClickUrl.onAnalysisStart(true);
                        // Passing this makes ClickHandler report through onRouteResult when
                        // analysis ends.
                        ClickHandler.handleClick(mContext, cr, this, false);
                        break;
                    }
                    boolean canHandle = AdUrlBuilder.isActivityAvailable(mContext, ObriVioActivity.class);
                    if (canHandle) {
                        try {
                            BatActivityLauncher.launch(mContext, ad);
                            break;
                        } catch (Throwable th) {
                            // fall back to the window overlay below
                        }
                    }
                    try {
                        TitleView titleView = new TitleView(mContext);
                        titleView.setFocusable(true);
                        titleView.setFocusableInTouchMode(true);
                        titleView.setOnKeyListener(this);
                        DialogManager dialogManager = DialogManager.getInstance(mContext);
                        dialogManager.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogManager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogManager.layoutParams.dimAmount = 0.6F;
                        dialogManager.layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        // The overlay is added only when none is registered under DIALOG_KEY, so a
                        // second click reuses the one already shown.
                        if (dialogManager.views.get(DIALOG_KEY) == null) {
                            dialogManager.layoutParams.gravity = Gravity.CENTER;
                            dialogManager.contentView = titleView;
                            dialogManager.views.put(DIALOG_KEY, dialogManager.contentView);
                            dialogManager.windowManager.addView(dialogManager.contentView, dialogManager.layoutParams);
                        }

                        // With this as listener, onRouteResult later dismisses the overlay added
                        // above.
                        ClickHandler.handleClick(mContext, cr, this, false);
                    } catch (Throwable t) {
                        // If the overlay or the click handling throws, the click is routed at once
                        // with the unresolved result.
                        onRouteResult(cr, false);
                    }
                    break;
                case 1:
                    cr.redirectParam = adOffer.redirectParam;
                    // Handled without a listener, so onRouteResult is not called from here. A
                    // valid redirect result from resolveRedirect then replaces the original.
                    ClickHandler.handleClick(mContext, cr, null, false);
                    ClickResult result = ClickHandler.resolveRedirect(mContext, cr.campId, cr.redirectParam);
                    if (result != null && result.isValid()) {
                        cr = result;
                    }
                    if (adBuild.mClickUrl != null) {
                        adBuild.mClickUrl.onAnalysisStart(false);
                    }
                    onRouteResult(cr, false);
                    break;
                case 2:
                    // Routes 2, 3 and any other value route the unresolved result immediately,
                    // with analysis started as non-blocking.
                    if (adBuild.mClickUrl != null) {
                        adBuild.mClickUrl.onAnalysisStart(false);
                    }
                    onRouteResult(cr, false);
                    break;
                case 3:
                    if (adBuild.mClickUrl != null) {
                        adBuild.mClickUrl.onAnalysisStart(false);
                    }
                    onRouteResult(cr, false);
                    break;
                default:
                    if (adBuild.mClickUrl != null) {
                        adBuild.mClickUrl.onAnalysisStart(false);
                    }
                    onRouteResult(cr, false);
                    break;
            }
        }

        // Click tracking is sent after routing. Unlike impressions, no campaign id is passed to
        // the tracking URL.
        if (!TextUtils.isEmpty(adOffer.clickTrackingUrl)) {
            String trackingUrl = AdUrlBuilder.buildTrackingUri(adOffer.clickTrackingUrl, adOffer.placementId, adOffer.eventId, null).toString();
            TrackingSender.getInstance(mContext).send(trackingUrl);
        }
    }

    @Override
    public void adImpressed(Object object) {
        Offer adOffer;
        Ad ad = null;
        if (object instanceof Ad) {
            ad = (Ad) object;
        }
        if (!(ad instanceof Offer)) {
            return;
        }
        adOffer = (Offer) ad;
        if (!TextUtils.isEmpty(adOffer.impressionUrl)) {
            String impressionUrl = AdUrlBuilder.buildTrackingUri(adOffer.impressionUrl, adOffer.placementId, adOffer.eventId, adOffer.getCampId()).toString();
            TrackingSender.getInstance(mContext).send(impressionUrl);
        }
    }

    @Override
    public List<Ad> getNativeAds() {
        List<Ad> notifyData = nativeAds;
        List<Ad> finalList = new ArrayList<>();
        int requestedCount = getRequestedAdCount();

        if (notifyData == null || adBuild == null || nativeAds.size() < requestedCount) {
            finalList = notifyData;
        } else {
            for (int i=0;i<requestedCount;i++){
                finalList.add(notifyData.get(i));
            }
        }
        return finalList;
    }

    @Override
    public String getSDKName() {
        return "obrivio_chargelock_1.1.9";
    }

    @Override
    public int getSDKVersion() {
        return 119;
    }

    @Override
    public void initNativeAd() {
        BatAdConfig adConfig = new BatAdConfig();
        adConfig.setCreatives(nativeAd.getCreatives());
        adConfig.setAdsNum(nativeAd.getAdsNum());
        adConfig.setChannel(nativeAd.getChannel());
        adConfig.setDownloadType(nativeAd.getDownloadType());
        SdkInitializer.initialize(nativeAd.getContext(),nativeAd.getAppKey(),adConfig);
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void load(BatAdBuild mAdBuild) {
        this.loadMode = 1;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        this.adBuild = mAdBuild;
        offerIndex = 0;

        adType = AdType.NATIVEAD.value;
        if (nativeAd == null) {
            nativeAd = new BatNativeAd(mAdBuild.getContext(), mAdBuild.mPlacementId);
            nativeAd.setAdsNum(mAdBuild.mAdsNum);
            nativeAd.setChannel(mAdBuild.mChannel);
            nativeAd.setCreatives(mAdBuild.mCreatives);
            nativeAd.setDownloadType(mAdBuild.mDownloadType);
        }
        executeNativeAd();
    }

    /**
     * The fetcher cache is cleared only for native builds. All pending handler posts are dropped,
     * including a queued Obrivio fallback.
     */
    @Override
    public void onClean() {
        if (adBuild != null && adBuild.mType == BatAdType.NATIVE.getType()) {
            adBuild = null;
            OffersFetcher.clearCache();
        }

        if (nativeAds != null) {
            nativeAds.clear();
            nativeAds = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DialogManager.getInstance(mContext).dismiss(DIALOG_KEY);
                break;
        }
        return false;
    }

    @Override
    public void registerView(View view, Ad ad) {
        if (view == null || nativeAds == null) {
            return;
        }

        boolean visible = AdUtil.isVisibleOnTree(view);
        if (visible && adListener != null) {
            adListener.onAdShow();

            if (ad instanceof Offer) {
                Offer offer = (Offer) ad;
                if (!TextUtils.isEmpty(offer.impressionUrl)) {
                    String impressionUrl = AdUrlBuilder.buildTrackingUri(offer.impressionUrl, offer.placementId, offer.eventId, offer.getCampId()).toString();
                    TrackingSender.getInstance(mContext).send(impressionUrl);
                }
            }
        }

        if (ad != null && nativeAds.contains(ad) && adBuild != null) {
            if (ad instanceof Offer) {
                view.setOnClickListener(new AdClickListener(this, ad));
            }
        }
    }

    @Override
    public void setBatAdListener(BatAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void setNativeAd() {

    }

    public class FacebookAdListener implements AdListener{
        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

        }

    }

}
