// Stand-in for AppLovin's AppLovinAd: one ad; the project reads nothing from it.
package com.applovin.sdk;

public interface AppLovinAd {
}
