// Stand-in for the MobVista native ads: the network serves nothing by itself, so a load fails unless a test handed it
// campaigns through serve(); clicks on registered views are reported.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each load hands out the next campaign list queued by serve(), in the order queued, and reports
 * it on the main thread, always with template 0. Added templates, the properties, the context and
 * the tracking listener are ignored, so no tracking callback is ever made, whereas the SDK's
 * handler fetches campaigns from its ad server.
 */
public class MvNativeHandler {
    private static final LinkedList<List<Campaign>> served = new LinkedList<List<Campaign>>();

    private NativeAdListener listener;

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onAdClick(Campaign campaign);
    }

    public interface NativeTrackingListener {
        void onDownloadStart(Campaign campaign);

        void onDownloadFinish(Campaign campaign);

        void onDownloadProgress(int progress);

        boolean onInterceptDefaultLoadingDialog();

        void onShowLoading(Campaign campaign);

        void onDismissLoading(Campaign campaign);

        void onStartRedirection(Campaign campaign, String url);

        void onFinishRedirection(Campaign campaign, String url);

        void onRedirectionFailed(Campaign campaign, String url);
    }

    public static class Template {
        final int type;
        final int adNum;

        public Template(int type, int adNum) {
            this.type = type;
            this.adNum = adNum;
        }
    }

    /** Test hook: the next load delivers these campaigns. */
    public static void serve(List<Campaign> campaigns) {
        served.add(campaigns);
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("unit_id", unitId);
        return map;
    }

    public static String getTemplateString(List<Template> templates) {
        StringBuilder text = new StringBuilder("[");
        for (Template template : templates) {
            text.append(text.length() > 1 ? "," : "").append("{\"id\":").append(template.type).append(",\"ad_num\":").append(template.adNum).append("}");
        }
        return text.append("]").toString();
    }

    public MvNativeHandler(Map<String, Object> properties, Context context) {
    }

    public void addTemplate(Template template) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeTrackingListener listener) {
    }

    public void load() {
        final List<Campaign> campaigns = served.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (campaigns != null) {
                    listener.onAdLoaded(campaigns, 0);
                } else {
                    listener.onAdLoadError("no fill");
                }
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(campaign);
            }
        });
    }
}
