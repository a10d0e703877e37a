// Stand-in for the Facebook Audience Network SDK's native ad: the network serves nothing by itself, so a load fails
// unless a test handed it an ad's texts, icon and cover image through serve(); registering its views logs its
// impression, and clicks on them are reported.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class NativeAd implements Ad {
    static final LinkedList<String[]> served = new LinkedList<String[]>();

    private AdListener listener;
    String[] fields;
    private ImpressionListener impressionListener;

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Test hook: the next load delivers an ad with these texts, icon and cover image. */
    public static void serve(String title, String body, String callToAction, String socialContext, String iconUrl,
            String coverUrl) {
        served.add(new String[]{title, body, callToAction, socialContext, iconUrl, coverUrl});
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    public void loadAd() {
        final String[] next = served.poll();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fields = next;
                if (next != null) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdTitle() {
        return fields[0];
    }

    public String getAdBody() {
        return fields[1];
    }

    public String getAdCallToAction() {
        return fields[2];
    }

    public String getAdSocialContext() {
        return fields[3];
    }

    public Image getAdIcon() {
        return fields == null ? null : new Image(fields[4]);
    }

    public Image getAdCoverImage() {
        return fields == null ? null : new Image(fields[5]);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(image.getUrl()).into(imageView);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        if (impressionListener != null) {
            impressionListener.onLoggingImpression(this);
        }
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }
}
