/*
 * Used when no other handler fits a notification: it only logs the whole payload, serialized as
 * JSON with the shared Gson, as a warning.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

public class FallbackNotificationHandler extends BaseNotificationHandler {
	private Gson gson;

	public FallbackNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
		gson = applicationComponent.getGson();
	}

	@Override
	public void handle() {
		Timber.w("No handler for notification! payload: %s", gson.toJson(notification));
	}
}
