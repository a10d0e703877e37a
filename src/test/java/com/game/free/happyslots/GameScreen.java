/*
 * Drives GameActivity under Robolectric for the tests. The field initialisers build and set up the
 * activity, and the constructor then drains the main looper. post sends a message through the
 * static AdConfig.handler and drains the looper again, so its effects are visible when it returns.
 * scheduler and network read private state by reflection: the activity's adScheduler field and a
 * networks map inside it. Renaming either field breaks these helpers at run time, not at compile
 * time.
 */
package com.game.free.happyslots;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.game.free.happyslots.Other.AdScheduler;
import com.game.free.happyslots.Other.admanager.AdManager;
import com.game.free.happyslots.Util.AdConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Plays the game's part: launches the screen, posts its messages and reads what came out. */
final class GameScreen {
    final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    final GameActivity activity = controller.get();

    GameScreen() {
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void post(int what, int mode) {
        // The message carries what and mode as arg1, with arg2 set to 0. Idling afterwards runs
        // the work queued on the main looper before the caller asserts.
        AdConfig.handler.sendMessage(Message.obtain(AdConfig.handler, what, mode, 0));
        idle();
    }

    AdScheduler scheduler() {
        return ReflectionHelpers.getField(activity, "adScheduler");
    }

    AdManager network(AdManager.AdClass adClass) {
        Map<AdManager.AdClass, AdManager> networks = ReflectionHelpers.getField(scheduler(), "networks");
        return networks.get(adClass);
    }

    /** The view a unit added to a container of the game layout. */
    View unit(int containerId) {
        return ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
    }

    /**
     * Counts log entries for the tag whose message contains text, so one entry that contains text
     * twice still counts once.
     */
    static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }
}
