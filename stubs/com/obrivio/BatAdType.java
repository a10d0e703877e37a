// Stand-in for the Obrivio SDK: the kinds of ad a load asks for, and the native sources a load may force.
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

    public enum NativeType {
        FACEBOOK(1), OBRIVIO(2);

        private final int nativeAdType;

        NativeType(int nativeAdType) {
            this.nativeAdType = nativeAdType;
        }

        public int getNativeAdType() {
            return nativeAdType;
        }
    }
}
