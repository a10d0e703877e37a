// Stand-in for the Obrivio SDK: what flow delivered a loader's ads.
package com.obrivio.impl.d;

public enum AdType {
    NATIVEAD(1), REALTIME(2);

    public final int value;

    AdType(int value) {
        this.value = value;
    }
}
