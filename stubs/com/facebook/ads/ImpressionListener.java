// Stand-in for the Facebook Audience Network SDK: what an ad's logged impression reports.
package com.facebook.ads;

public interface ImpressionListener {
    void onLoggingImpression(Ad ad);
}
