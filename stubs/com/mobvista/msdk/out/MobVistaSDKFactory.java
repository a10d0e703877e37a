// Stand-in for the MobVista SDK: the one SDK instance.
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {
    private static MobVistaSDK sdk;

    public static synchronized MobVistaSDK getMobVistaSDK() {
        if (sdk == null) {
            sdk = new MobVistaSDK();
        }
        return sdk;
    }
}
