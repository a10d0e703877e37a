// Stand-in for the MobVista SDK's AdStatusListener: told how a reward adapter's load ended.
package com.mobvista.msdk.reward.network;

public interface AdStatusListener {

    void onLoadSuccess();

    void onLoadFailed();
}
