/*
 * Applies a device-list change sent by the server. A delete that names this device's own udid
 * forces a logout. A delete of another device removes it locally and, on success, updates the
 * wearable. The actions add, update and updateAll refresh one device or all devices.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import app.core.SessionManager;
import app.model.result.TokenHolder;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.notification.DeviceListAction;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

import java.util.Objects;

public final class DeviceListActionNotificationHandler extends BaseNotificationHandler {

	private static final String DELETE = "delete";
	private static final String ADD = "add";
	private static final String UPDATE_ALL = "updateAll";
	private static final String UPDATE = "update";

	/**
	 * Read once in the constructor and compared with the udid in the action to tell whether this
	 * device itself was removed.
	 */
	private String ownUdid;

	public DeviceListActionNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
		ownUdid = applicationComponent.getDriveManager().getOwnUdid();
	}

	@Override
	public void handle() {
		Timber.i("handle");

		Notification<DeviceListAction> actionNotification = new Notification<>(notification);
		DeviceListAction deviceListAction = actionNotification.getData();

		// A missing payload or action means there is nothing to apply.
		if (deviceListAction == null || deviceListAction.getAction() == null) {
			return;
		}
		String action = deviceListAction.getAction();

		// Actions are matched without regard to case, so "Delete" also counts. Objects.equals also
		// treats a null udid safely.
		if (action.equalsIgnoreCase(DELETE) && Objects.equals(deviceListAction.getUdid(), ownUdid)) {
			// This device itself was removed
			SessionManager.INSTANCE.forceLogout();
		} else if (action.equalsIgnoreCase(DELETE)) {
			// A delete for a device that is not stored locally does nothing.
			Device device = deviceService.getDevice(deviceListAction.getUdid());
			if (device != null) {
				Throwable error = deviceService.deleteDevice(device, true).blockingGet();
				if (error != null) {
					Timber.w(error);
				} else {
					WearHelper.sendAccountInfo(context);
				}
			}
		} else {
			// The three checks are separate ifs, but the constants differ, so at most one matches;
			// an unknown action has no effect.
			if (action.equalsIgnoreCase(ADD)) {
				refreshDevices();
				// Posts a TokenHolder carrying the new udid through eventBus.g, after the device
				// list has been refreshed.
				eventBus.g(new TokenHolder(deviceListAction.getUdid()));
			}
			if (action.equalsIgnoreCase(UPDATE)) refreshDevice(deviceListAction.getUdid());
			if (action.equalsIgnoreCase(UPDATE_ALL)) {
				final Throwable error = deviceService.refreshAllDevices().blockingGet();
				if (error != null) {
					Timber.w(error);
				} else {
					WearHelper.sendAccountInfo(context);
				}
			}
		}
	}
}
