/*
 * Turns a battery-state notification about a known device into a phone notification, and into a
 * wearable message when one is built. The device is looked up by the notification's udid; an
 * unknown udid means nothing happens. BatteryNotification builds both forms, and this handler
 * posts them.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.notification.BatteryNotification;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class BatteryStateChangedNotificationHandler extends BaseNotificationHandler {
    public BatteryStateChangedNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        Timber.i("handle");
        Device device = deviceService.findDeviceByUdid(notification.getUdid());
        if (device != null) {
            final BatteryNotification batteryNotification = new BatteryNotification(context);
            batteryNotification.setNotification(notification);
            batteryNotification.setDevice(device);

            android.app.Notification n = batteryNotification.buildNotification();
            NotificationWear wear = batteryNotification.getWearableNotification();
            // From API 26 a notification is shown only if its channel exists, so the channel is
            // created before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(batteryNotification.context).createNotificationChannel(batteryNotification.channel);
            }
            if (null != n) {
                // The notification is posted under the builder's tag with id 1, so a later one
                // with the same tag replaces this one.
                DeviceUtils.getNotificationManager(batteryNotification.context).notify(batteryNotification.getTag(), 1, n);
            }
            if (null != wear) {
                Timber.d("Sending NotificationWear: %s", wear.toString());
                // The device image is optional; without a bitmap the wearable data is sent with a
                // null asset.
                Bitmap deviceBitmap = batteryNotification.loadDeviceImage(batteryNotification.device, true);
                Asset asset = null;
                if (null != deviceBitmap) {
                    asset = WearHelper.bitmapToAsset(deviceBitmap);
                }
                WearHelper.sendDataWithAsset(batteryNotification.context, wear, asset, null);
            }
        }
    }
}
