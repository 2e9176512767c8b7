/*
 * Starts the locate foreground service with the LocateCommand carried in the notification. Nothing
 * starts when the payload is missing.
 */
package com.dallenia.safepath.family.core.notificationhandler.location;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dallenia.safepath.family.core.data.model.command.LocateCommand;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;
import com.dallenia.safepath.family.core.services.foreground.LocateForegroundService;

import timber.log.Timber;

public class LocateCommandNotificationHandler extends BaseNotificationHandler {
	public LocateCommandNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
	}

	@Override
	public void handle() {
		Timber.i("handle");
		Notification<LocateCommand> notification = new Notification<>(this.notification);
		LocateCommand command = notification.getData();
		if (command == null) return;

		Timber.d("start");
		Bundle bundle = new Bundle();
		// The command is nested in a Bundle stored under the same key as the intent extra. The
		// service therefore has to read the bundle from the intent first, and then the command
		// from that bundle.
		bundle.putParcelable("EXTRA_LOCATE_COMMAND", command);
		Intent intent = new Intent(context, LocateForegroundService.class);
		intent.setAction("START");
		intent.putExtra("EXTRA_LOCATE_COMMAND", bundle);
		// From API 26 the service is started as a foreground service, and Android requires it to
		// call startForeground within a short time.
		if (Build.VERSION.SDK_INT >= 26) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}
}
