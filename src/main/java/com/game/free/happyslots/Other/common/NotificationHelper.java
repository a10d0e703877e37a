/*
 * Posts one auto-cancelling notification under a fixed id, so each call replaces the one shown
 * before. On Android O and later it first creates the "game" channel, named after the current
 * title, because the builder there needs a channel id.
 */
package com.game.free.happyslots.Other.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.game.free.happyslots.R;

public final class NotificationHelper {
    private static final String CHANNEL_ID = "game";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Posts one notification with the given title and text; a later call replaces it.
     */
    public static void show(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel id is updated rather than duplicated, so creating it on every
            // call is harmless; only its name follows the latest title.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(text).setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
