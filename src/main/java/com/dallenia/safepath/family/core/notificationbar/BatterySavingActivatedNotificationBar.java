/*
 * Builds the ongoing alert telling the user that battery saving is active, shown on the alerts
 * channel. The alert has three actions: open battery settings, dismiss, and never show again. The
 * settings action points to Samsung's own battery screen when that intent resolves, and to the
 * system battery saver settings otherwise. NeverReceiver handles the third action by cancelling
 * the notification under the same tag and id.
 */
package com.dallenia.safepath.family.core.notificationbar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;
import app.notification.BaseNotification;
import app.notification.NotificationActions;
import app.receiver.base.BaseReceiver;

import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import s2.j.d.g;
import s2.j.d.i;

import w2.a.d;

public class BatterySavingActivatedNotificationBar extends BaseNotification {
    /**
     * Used as the notification tag. It is also passed to the dismiss intent and to NeverReceiver's
     * cancel, so all three refer to the same posted notification.
     */
    public static final String TAG = "BatterySavingActivatedNotificationBar";
    private static final int BATTERY_SAVING_ACTIVATED_NOTIFICATION_ID = 1;

    public BatterySavingActivatedNotificationBar(Context context) {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Notification buildNotification() {
        String contentTitle = context.getString(StringResources.app_name);
        // The app name is substituted into the text string and is also used as the title.
        String notificationText = context.getString(StringResources.notification_battery_save_text, contentTitle);

        notificationBuilder.setContentTitle(contentTitle);
        i bigTextStyle = new i();
        bigTextStyle.b(notificationText);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentText(notificationText);

        // Small icon
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_battery);

        // Change settings intent
        Intent changeSettingsIntent = null;

        // For Samsung devices try the manufacturer's own battery settings screen
        if (Build.MANUFACTURER.equals("samsung")) {
            changeSettingsIntent = new Intent();

            // Newer Android versions use a different package
            String pkg = "com.samsung.android.sm";
            // The check is strictly greater than N, so API 24 keeps com.samsung.android.sm and API
            // 26 uses com.samsung.android.lool.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                pkg = "com.samsung.android.lool";
            }
            changeSettingsIntent.setComponent(new ComponentName(pkg, "com.samsung.android.sm.ui.battery.BatteryActivity"));

            // If no activity resolves the explicit component, the intent is dropped so that the
            // generic fallback below is used.
            if (!DeviceHistoryHelper.isIntentResolvable(context, changeSettingsIntent)) {
                changeSettingsIntent = null;
            }

        }

        // Covers both non-Samsung devices and Samsung devices whose battery screen did not
        // resolve.
        if (null == changeSettingsIntent) {
            changeSettingsIntent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
        }

        notificationBuilder.mActions.add(new g(DrawableResources.ic_notification_action_setup,
                context.getString(StringResources.notification_battery_save_change_settings),
                NotificationActions.getActivityPendingIntent(context, changeSettingsIntent)));

        // Dismiss
        notificationBuilder.mActions.add(new g(DrawableResources.ic_clear_white,
                context.getString(StringResources.dismiss),
                NotificationActions.getBroadcastPendingIntent(
                        context,
                        NotificationActions.createDismissIntent(
                                context, BatterySavingActivatedNotificationBar.TAG,
                                BATTERY_SAVING_ACTIVATED_NOTIFICATION_ID))));

        // Never again
        notificationBuilder.mActions.add(new g(DrawableResources.ic_notification_action_never,
                context.getString(StringResources.notification_battery_save_never),
                NotificationActions.getBroadcastPendingIntent(context, new Intent(context, NeverReceiver.class))));

        // An ongoing notification cannot be swiped away, so the dismiss and never actions are the
        // user's way to remove it.
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        return notificationBuilder.build();
    }

    @Override
    public NotificationWear getWearableNotification() {
        // No wearable counterpart is sent for this alert.
        return null;
    }

    public static class NeverReceiver extends BaseReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            d.f("ONCE_NEVER_SHOW_AGAIN");
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(TAG, 1);
        }
    }
}
