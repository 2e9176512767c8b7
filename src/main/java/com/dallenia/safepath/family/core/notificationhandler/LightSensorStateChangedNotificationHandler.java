/*
 * Turns a light-sensor state change for a known device into a phone notification, and into a
 * wearable message when one is built. The device is found by the notification's udid; an unknown
 * udid ends handling silently. LightSensorNotification builds both forms, and this handler posts
 * them.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.notification.LightSensorNotification;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class LightSensorStateChangedNotificationHandler extends BaseNotificationHandler {
    public LightSensorStateChangedNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        Timber.i("handle");
        Device device = deviceService.findDeviceByUdid(notification.getUdid());
        if (device != null) {
            final LightSensorNotification lightSensorNotification = new LightSensorNotification(context);
            lightSensorNotification.setNotification(notification);
            lightSensorNotification.setDevice(device);

            android.app.Notification n = lightSensorNotification.buildNotification();
            NotificationWear wear = lightSensorNotification.getWearableNotification();
            // The channel is created first because from API 26 a notification on a missing channel
            // is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(lightSensorNotification.context).createNotificationChannel(lightSensorNotification.channel);
            }
            if (null != n) {
                // Tag plus id 1 is the key, so a newer light-sensor notification with the same tag
                // replaces the shown one.
                DeviceUtils.getNotificationManager(lightSensorNotification.context).notify(lightSensorNotification.getTag(), 1, n);
            }
            if (null != wear) {
                Timber.d("Sending NotificationWear: %s", wear.toString());
                // The device image is optional; a null bitmap means the wearable data goes out
                // without an asset.
                Bitmap deviceBitmap = lightSensorNotification.loadDeviceImage(lightSensorNotification.device, true);
                Asset asset = null;
                if (null != deviceBitmap) {
                    asset = WearHelper.bitmapToAsset(deviceBitmap);
                }
                WearHelper.sendDataWithAsset(lightSensorNotification.context, wear, asset, null);
            }
        }
    }
}
