// Stand-in for the BralaVo SDK's Campaign: one ad of an app wall, carrying what the wall reads
// from it and the click URL its handler opens.
package com.bralavo.core.entity;

public class Campaign {
    private final String id;
    private final String packageName;
    private final String title;
    private final String body;
    private final String iconUrl;
    private final String imageUrl;
    private final String imageSize;
    private final String cta;
    private final double rating;
    private final String clickUrl;

    public Campaign(String id, String packageName, String title, String body, String iconUrl,
            String imageUrl, String imageSize, String cta, double rating, String clickUrl) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.body = body;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.imageSize = imageSize;
        this.cta = cta;
        this.rating = rating;
        this.clickUrl = clickUrl;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getCta() {
        return cta;
    }

    public double getRating() {
        return rating;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
