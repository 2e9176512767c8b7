/*
 * Handles a panic alert for a known device. It posts the alert notification and the wearable
 * message, writes the event's location and the notification date onto the device, and then
 * refreshes that device. Nothing happens when the event data is missing or the udid matches no
 * stored device.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;
import app.notification.PanicAlertNotification;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.model.notification.PanicAlertEvent;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class PanicAlertEventHandler extends BaseNotificationHandler {

    public PanicAlertEventHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        Timber.i("handle");
        // The notification is copied and its data is cast; data that is not a PanicAlertEvent
        // throws ClassCastException.
        PanicAlertEvent panicAlertEvent = (PanicAlertEvent) new Notification<>(notification).getData();

        if (panicAlertEvent != null) {
            Device device = deviceService.findDeviceByUdid(notification.getUdid());
            if (device != null) {
                final PanicAlertNotification panicAlertNotification = new PanicAlertNotification(context);
                panicAlertNotification.setNotification(notification);
                // The builder gets the device in wearable form through deviceWear, not through
                // setDevice.
                panicAlertNotification.deviceWear = WearHelper.toDeviceWear(context, device);

                android.app.Notification n = panicAlertNotification.buildNotification();
                NotificationWear wear = panicAlertNotification.getWearableNotification();
                // From API 26 the channel must exist before notify, otherwise the alert is not
                // shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DeviceUtils.getNotificationManager(panicAlertNotification.context).createNotificationChannel(panicAlertNotification.channel);
                }
                if (null != n) {
                    // The alert is posted under the builder's tag with id 1, replacing an earlier
                    // panic notification with the same tag.
                    DeviceUtils.getNotificationManager(panicAlertNotification.context).notify(panicAlertNotification.getTag(), 1, n);
                }
                if (null != wear) {
                    Timber.d("Sending NotificationWear: %s", wear.toString());
                    Bitmap deviceBitmap = panicAlertNotification.loadDeviceImage(panicAlertNotification.device, true);
                    Asset asset = null;
                    if (null != deviceBitmap) {
                        asset = WearHelper.bitmapToAsset(deviceBitmap);
                    }
                    WearHelper.sendDataWithAsset(panicAlertNotification.context, wear, asset, null);
                }

                // The location is saved before the blocking device refresh. A missing device or
                // non-location data skips only the save, and the refresh still runs.
                updateDeviceLocation(device.getUdid(), panicAlertEvent.getLocation(), notification.getDate());
                refreshDevice(device.getUdid());
            }
        }
    }
}
