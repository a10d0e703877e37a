package com.game.free.happyslots.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Values shared between the game and the ad units. The game posts its requests to handler and
 * sets loginPending and userId; the activity stores the mode of each request here.
 */
public final class AdConfig {
    public static Activity activity = null;
    public static Context appContext = null;
    public static Handler handler = null;
    /** The mode of the latest request: 1 video, 2 app wall, 3 interstitial, 4 native, 5 banner. */
    public static int adMode = 0;
    public static int messageArg2 = 0;
    /** Set by the game at login: the first interstitial that loads is shown at once. */
    public static boolean loginPending = false;
    public static int userId = 0;
}
