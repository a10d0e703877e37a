// Stand-in for the Obrivio SDK: the kinds of ad a load asks for.
package com.obrivio;

public enum BatAdType {
    NATIVE(1), INTERSTITIAL(2);

    private final int type;

    BatAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
