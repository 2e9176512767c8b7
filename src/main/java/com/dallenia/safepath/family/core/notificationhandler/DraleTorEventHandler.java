/*
 * Handles a DraleTor event by refreshing the DraleTor repository, then showing a phone
 * notification and sending an optional wearable copy. Whether the refresh fails only changes what
 * is logged, because the notification is built and posted either way. The builder produces both
 * notification forms from the one incoming notification, and also supplies the channel, tag and
 * device image that the later steps use.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.family.devices.DraleTorRepository;
import app.notification.DraleTorNotificationBuilder;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

public class DraleTorEventHandler extends BaseNotificationHandler {
	private DraleTorRepository draleTorService;

	public DraleTorEventHandler(Context context, Notification<?> notification) {
		super(context, notification);
		draleTorService = applicationComponent.getDraleTorRepository();
	}

	@Override
	public void handle() {
		Timber.i("handle");

		// blockingGet holds this thread until the refresh finishes; it returns the failure as a
		// Throwable, or null on success.
		Throwable error = draleTorService.refresh().blockingGet();
		if (error != null) {
			Timber.d("There was an error refreshing notifications");
		}

		DraleTorNotificationBuilder builder = new DraleTorNotificationBuilder(context);
		builder.setNotification(notification);

		android.app.Notification buildNotification = builder.buildNotification();
		NotificationWear wearNotification = builder.getWearableNotification();
		// Notification channels exist only from API 26, and a notification posted there needs its
		// channel, so the channel is created before notify.
		if (Build.VERSION.SDK_INT >= 26) {
			DeviceUtils.getNotificationManager(builder.context).createNotificationChannel(builder.channel);
		}
		if (buildNotification != null) {
			// The id is always 1, so the builder's tag is what tells notifications apart; a later
			// post with the same tag replaces the earlier one.
			DeviceUtils.getNotificationManager(builder.context).notify(builder.getTag(), 1, buildNotification);
		}
		if (wearNotification != null) {
			Timber.d("Sending NotificationWear: %s", wearNotification.toString());
			Bitmap bitmap = builder.loadDeviceImage(builder.device, true);
			// When no device image loads, the wear data is still sent, just without an asset.
			Asset asset = bitmap != null ? WearHelper.bitmapToAsset(bitmap) : null;
			WearHelper.sendDataWithAsset(builder.context, wearNotification, asset, null);
		}
	}
}
