/*
 * Reacts to a change in location sharing by refreshing the account. On success it queues a
 * geofence refresh and updates the wearable. It then refreshes the current device.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

public class ShareLocationEnabledChangedNotificationHandler extends BaseNotificationHandler {
	public ShareLocationEnabledChangedNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
	}

	@Override
	public void handle() {
		Timber.i("handle");
		Throwable error = applicationComponent.getAccountRepository().refreshAccount().blockingGet();
		if (error != null) Timber.w(error);
		else {
			GeofenceJobIntentService.enqueueRefresh(context, false);
			WearHelper.sendAccountInfo(context);
			// The device refresh runs only when the account refresh succeeded. By then the
			// geofence and wear steps have already run, so a failure here is only logged.
			error = deviceService.refreshCurrentDevice().blockingGet();
			if (error != null) {
				Timber.w(error);
			}
		}
	}
}
