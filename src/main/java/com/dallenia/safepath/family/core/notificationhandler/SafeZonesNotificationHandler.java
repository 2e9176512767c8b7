/*
 * Refreshes the account synchronously. Only on success does it queue a geofence refresh and push
 * account info to the wearable; a failure is just logged.
 */
package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;

import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

import timber.log.Timber;

public final class SafeZonesNotificationHandler extends BaseNotificationHandler {
	public SafeZonesNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
	}

	@Override
	public void handle() {
		Timber.i("handle");
		Throwable error = applicationComponent.getAccountRepository().refreshAccount().blockingGet();
		if (error != null) {
			Timber.w(error);
		} else {
			GeofenceJobIntentService.enqueueRefresh(context, false);
			WearHelper.sendAccountInfo(context);
		}
	}
}
