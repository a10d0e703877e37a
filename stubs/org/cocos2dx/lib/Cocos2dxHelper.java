// Stand-in for the Cocos2d-x bridge into the native game: logs what the game would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    public static final String TAG = "Cocos2dxHelper";

    public static void loginCallback() {
        Log.i(TAG, "loginCallback");
    }

    public static void rewardCallback(int coins, int times) {
        Log.i(TAG, "rewardCallback " + coins + " " + times);
    }
}
