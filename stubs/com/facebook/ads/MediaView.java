// Stand-in for the Facebook Audience Network SDK's cover media view: shows the ad's cover image in place of its media.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), this);
    }
}
