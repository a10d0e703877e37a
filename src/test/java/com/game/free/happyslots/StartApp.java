/*
 * Prints rather than asserts, so the test fails only on an exception. Two examples: no launcher
 * activity resolving makes get(0) throw on the empty list, and a launcher class that is not an
 * Activity makes asSubclass throw ClassCastException.
 */
package com.game.free.happyslots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Android's part under Robolectric. The application named in the manifest is made
 * first; the launcher activity is found from the manifest and started; then the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is limited to the app's own package so that only its launcher activities
        // match, and the first match is the one started.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launch intent is passed so the activity receives what a launcher would give it.
        // setup takes it through create, start and resume and makes it visible, and idling runs
        // posted work before the views are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
        }
        // Only the first started service is printed, and null is printed when no service was
        // started.
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("started service: " + (service == null ? null : service.getComponent().getClassName()));
    }

    /**
     * Walks the view tree depth first, one line per view, indented two spaces per level. Each line
     * has the class name, then #entry name when an id is set, the quoted text for a TextView, and
     * (hidden) for anything not VISIBLE, which covers both INVISIBLE and GONE. For example, a
     * visible TextView with id title and text Hi one level down prints two spaces, then TextView
     * #title "Hi".
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
