// Stand-in for the BralaVo SDK: one native ad's texts and images.
package com.bralavo.api;

public class Ad {
    private final String id;
    private final String title;
    private final String body;
    private final String iconUrl;
    private final String imageUrl;

    public Ad(String id, String title, String body, String iconUrl, String imageUrl) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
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
}
