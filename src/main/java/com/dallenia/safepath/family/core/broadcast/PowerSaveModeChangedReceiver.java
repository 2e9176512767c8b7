/*
 * Shows or clears the battery-saving notification when the power-save state changes, but only
 * while foreground location is granted. With power save on and d.c("ONCE_NEVER_SHOW_AGAIN") false,
 * it builds the notification, creates its channel where needed and posts it under the bar's tag
 * and ID 1. Otherwise it cancels that same tag and ID.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import app.core.PermissionChecker;
import app.receiver.base.BaseReceiver;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.notificationbar.BatterySavingActivatedNotificationBar;

import w2.a.d;

public class PowerSaveModeChangedReceiver extends BaseReceiver {

  public PermissionChecker permissionsManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    component().injectPowerSaveModeChangedReceiver(this);

    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

    timber.log.Timber.i("isPowerSaveMode: %s", powerManager.isPowerSaveMode());
    // Without foreground location, nothing is posted or cancelled.
    if (permissionsManager.getLocationPermission().isForegroundLocationGranted()) {
      if (powerManager.isPowerSaveMode() && !d.c("ONCE_NEVER_SHOW_AGAIN")) {
        BatterySavingActivatedNotificationBar notificationBar = new BatterySavingActivatedNotificationBar(context);
        Notification notification = notificationBar.buildNotification();
        // Notification channels exist only from API 26, and the channel is created before posting.
        if (Build.VERSION.SDK_INT >= 26) {
          DeviceUtils.getNotificationManager(notificationBar.context)
            .createNotificationChannel(notificationBar.channel);
        }
        // When buildNotification returns null, nothing is posted, even though the channel may
        // already exist.
        if (notification != null) {
          DeviceUtils.getNotificationManager(notificationBar.context)
            .notify(BatterySavingActivatedNotificationBar.TAG, 1, notification);
        }
      } else {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
          .cancel(BatterySavingActivatedNotificationBar.TAG, 1);
      }
    }
  }
}
