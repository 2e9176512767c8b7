/*
 * Handles a check-in event for a known device. It posts the check-in notification and the wearable
 * message, stores the event's location on the device, and then refreshes that device from the
 * repository. Nothing happens when the event data is missing or the udid matches no device.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.notification.CheckInNotification;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.CheckInEvent;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class CheckInEventHandler extends BaseNotificationHandler {
    public CheckInEventHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        Timber.i("handle");
        // The notification is copied and its data is cast to CheckInEvent; data of another type
        // throws ClassCastException here.
        CheckInEvent checkInAlertEvent = (CheckInEvent) new Notification<>(notification).getData();

        if (checkInAlertEvent != null) {
            Device device = deviceService.findDeviceByUdid(notification.getUdid());
            if (device != null) {
                final CheckInNotification checkInNotification = new CheckInNotification(context);
                checkInNotification.setNotification(notification);
                // The builder receives a wearable form of the device through deviceWear rather
                // than through setDevice.
                checkInNotification.deviceWear = WearHelper.toDeviceWear(context, device);

                android.app.Notification n = checkInNotification.buildNotification();
                NotificationWear wear = checkInNotification.getWearableNotification();
                // From API 26 the channel must exist before notify, otherwise the notification is
                // not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DeviceUtils.getNotificationManager(checkInNotification.context).createNotificationChannel(checkInNotification.channel);
                }
                if (null != n) {
                    DeviceUtils.getNotificationManager(checkInNotification.context).notify(checkInNotification.getTag(), 1, n);
                }
                if (null != wear) {
                    Timber.d("Sending NotificationWear: %s", wear.toString());
                    Bitmap deviceBitmap = checkInNotification.loadDeviceImage(checkInNotification.device, true);
                    Asset asset = null;
                    if (null != deviceBitmap) {
                        asset = WearHelper.bitmapToAsset(deviceBitmap);
                    }
                    WearHelper.sendDataWithAsset(checkInNotification.context, wear, asset, null);
                }

                // The location is saved first and the device refresh runs afterwards, both
                // blocking. Each call that succeeds sends account info to the wearable, so a full
                // success sends it twice.
                updateDeviceLocation(device.getUdid(), checkInAlertEvent.getLocation(), notification.getDate());
                refreshDevice(device.getUdid());
            }
        }
    }
}
