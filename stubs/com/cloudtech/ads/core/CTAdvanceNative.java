// Stand-in for the CloudTech ads SDK: a native ad with its texts and images; a click on a registered area is reported.
package com.cloudtech.ads.core;

import android.view.View;

public class CTAdvanceNative extends CTNative {
    private final String title;
    private final String desc;
    private final String imageUrl;
    private final String iconUrl;

    public CTAdvanceNative(String title, String desc, String imageUrl, String iconUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void registeADClickArea(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdviewClicked(CTAdvanceNative.this);
            }
        });
    }
}
