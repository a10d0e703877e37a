// Stand-in for the BralaVo SDK: one native ad, a campaign with its texts and images.
package com.bralavo.api;

import com.bralavo.core.entity.Campaign;

public class Ad extends Campaign {

    public Ad(String id, String title, String body, String iconUrl, String imageUrl) {
        super(id, null, title, body, iconUrl, imageUrl, null, null, 0, null);
    }
}
