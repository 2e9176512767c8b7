/*
 * Shows a safe-zone event as a phone notification and an optional wearable notification, then
 * stores the event's location as the device's latest position. It reads the payload as a
 * SafeZoneEvent and looks up the device by the notification's udid. If either is missing, it
 * returns before anything is shown or stored.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.notification.SafeZoneNotification;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class SafeZoneEventHandler extends BaseNotificationHandler {
	public SafeZoneEventHandler(Context context, Notification<?> notification) {
		super(context, notification);
	}

	@Override
	public void handle() {
		Timber.i("handle");
		// Wraps the generic notification again so that getData yields a SafeZoneEvent rather than
		// an untyped value.
		Notification<SafeZoneEvent> notification = new Notification<>(this.notification);
		SafeZoneEvent event = notification.getData();
		if (event == null) return;
		Device device = deviceService.getDevice(this.notification.getUdid());
		// An event for a device that is not known locally is dropped silently.
		if (device == null) return;
		SafeZoneNotification builder = new SafeZoneNotification(context);
		builder.setNotification(this.notification);
		// The wear view of the device comes from the locally stored Device, not from the
		// notification payload.
		builder.deviceWear = WearHelper.toDeviceWear(context, device);

		android.app.Notification androidNotification = builder.buildNotification();
		NotificationWear wearNotification = builder.getWearableNotification();
		if (Build.VERSION.SDK_INT >= 26) {
			DeviceUtils.getNotificationManager(builder.context).createNotificationChannel(builder.channel);
		}
		if (androidNotification != null) {
			DeviceUtils.getNotificationManager(builder.context).notify(builder.getTag(), 1, androidNotification);
		}
		if (wearNotification != null) {
			Timber.d("Sending NotificationWear: %s", wearNotification.toString());
			Bitmap bitmap = builder.loadDeviceImage(builder.device, true);
			Asset asset = bitmap != null ? WearHelper.bitmapToAsset(bitmap) : null;
			WearHelper.sendDataWithAsset(builder.context, wearNotification, asset, null);
		}
		// Runs only after both early returns have passed. The notification's date is used as the
		// location timestamp, not the time of handling.
		updateDeviceLocation(device.getUdid(), event.getLocation(), this.notification.getDate());
	}
}
