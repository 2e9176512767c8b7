/*
 * Builds an alerts-channel notification for a battery state change on one device. setNotification
 * reads the BatteryStateChanged payload before the base class resolves the device and profiles.
 * buildNotification then combines the device name, type and battery state text, plus the level
 * when present, with the device image as the large icon.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.notification.BatteryStateChanged;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class BatteryNotification extends BaseNotification
{
	/**
	 * Set only by setNotification and read by buildNotification, so setDevice alone leaves it null
	 * and building then fails.
	 */
	public BatteryStateChanged batteryState;

	public BatteryNotification(Context context)
	{
		super(context, NotificationBarChannel.ALERTS_CHANNEL);
	}

	@Override
	public String getTag()
	{
		// Uses the device udid, so the device must be set before the tag is read.
		return device.getUdid();
	}

	@Override
	public Notification buildNotification()
	{
		final String deviceName = device.getName();
		final SpannableStringBuilder contentTextBuilder = new SpannableStringBuilder();
		final String typeText = context.getString(DeviceUtils.getDeviceTypeText(device.getType()));
		final String batteryText = context.getString(DeviceUtils.getBatteryStateText(batteryState.getState()));

		String deviceInfo = context.getString(StringResources.notification_battery_state,
			DeviceUtils.capitalize(typeText),
			batteryText);
		contentTextBuilder.append(deviceInfo);

		// The level is optional; without it the text holds only the formatted type and state, and
		// with it a space and the percentage string follow.
		if (batteryState.getLevel() != null)
		{
			deviceInfo = context.getString(StringResources.notification_battery_percentage,
				batteryState.getLevel().toString());
			contentTextBuilder.append(' ').append(deviceInfo);
		}

		final String contentText = contentTextBuilder.toString();
		Bitmap badge = loadDeviceBitmap();
		// Returns null without building when no device bitmap is available.
		if (null != badge)
		{
			notificationBuilder.setContentTitle(deviceName);
			notificationBuilder.setContentText(contentText);
			notificationBuilder.setSmallIcon(DrawableResources.ic_notification_battery);
			notificationBuilder.setLargeIcon(badge);

			return notificationBuilder.build();
		}

		return null;
	}

	@Override
	public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
	{
		// Wraps the untyped notification to read its BatteryStateChanged payload before the base
		// lookups run.
		com.dallenia.safepath.family.core.data.model.notification.Notification<
			BatteryStateChanged> batteryStateChangedNotification = new com.dallenia.safepath.family.core.data.model.notification.Notification<>(notification);
		batteryState = batteryStateChangedNotification.getData();
		return super.setNotification(notification);
	}

	@Override
	public NotificationWear getWearableNotification()
	{
		// No wearable variant is produced for battery alerts.
		return null;
	}
}
