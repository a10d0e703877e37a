// Stand-in for the CloudTech ads SDK: the shape of a native ad's image.
package com.cloudtech.ads.core;

public enum CTImageRatioType {
    RATIO_19_TO_10
}
