/*
 * Stores the location that a device reports in reply and announces the device on the event bus. It
 * does nothing when the response has no location or the device is not known locally.
 */
package com.dallenia.safepath.family.core.notificationhandler.location;

import android.content.Context;

import app.model.result.DeviceHolder;
import b3.d.a.c;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.LocationResponse;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

public class LocationResponseNotificationHandler extends BaseNotificationHandler {
	/**
	 * A separate bus reference for this handler, taken from the application component in the
	 * constructor.
	 */
	private c eventBus;

	public LocationResponseNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
		eventBus = applicationComponent.getEventBus();
	}

	@Override
	public void handle() {
		Timber.i("handle");
		// The cast assumes this handler is only given notifications whose data is a
		// LocationResponse.
		final LocationResponse result = (LocationResponse) notification.getData();
		if (result.getLocation() == null) return;
		final Device device = deviceService.getDevice(notification.getUdid());
		if (device == null) return;
		this.updateDeviceLocation(device.getUdid(), result.getLocation(), notification.getDate());
		// Posted only after the location has been stored.
		eventBus.g(new DeviceHolder(device));
	}
}
