/*
 * Builds an ongoing location-channel notification asking for background location access. Tapping
 * it or its allow action starts an activity Intent built from the LocationPermissionActivity
 * string resource, and its dismiss action sends a broadcast to BackgroundLocationRequiredReceiver.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.resources.DrawableResources;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.broadcast.BackgroundLocationRequiredReceiver;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class LocationPermissionNotification extends BaseNotification
{
	/**
	 * One fixed tag shared by every instance, unlike tags taken from a device.
	 */
	public static final String TAG = "a";

	public LocationPermissionNotification(Context context)
	{
		super(context, NotificationBarChannel.LOCATION_CHANNEL);
	}

	@Override
	public android.app.Notification buildNotification()
	{
		String title = context.getString(StringResources.app_name);
		String content = context.getString(StringResources.notification_location_permission_access_background_required_content);

		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(content);
		s2.j.d.i style = new s2.j.d.i();
		style.b(content);
		notificationBuilder.setStyle(style);
		notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on);

		// Replaces the launch intent set by the base constructor.
		notificationBuilder.mContentIntent =
			NotificationActions.getActivityPendingIntent(
				context,
				new Intent(context, b.l.e.x.h.a0(context, StringResources.LocationPermissionActivity)));

		// Ongoing and not auto-cancelled, reversing the auto-cancel flag set in the base
		// constructor, so tapping does not remove it.
		notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
		notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
		notificationBuilder.mActions.add(new s2.j.d.g(
			DrawableResources.ic_done_white,
			context.getString(StringResources.notification_location_permission_access_background_required_allow_action),
			NotificationActions.getActivityPendingIntent(context,
				new Intent(context, b.l.e.x.h.a0(context, StringResources.LocationPermissionActivity)))));

		// The dismiss action uses a broadcast pending intent rather than an activity one.
		notificationBuilder.mActions.add(
			new s2.j.d.g(
				DrawableResources.ic_clear_white,
				context.getString(StringResources.notification_location_permission_access_background_required_dismiss_action),
				NotificationActions.getBroadcastPendingIntent(
					context,
					new Intent(context, BackgroundLocationRequiredReceiver.class))));

		return notificationBuilder.build();
	}

	@Override
	public String getTag()
	{
		return TAG;
	}

	@Override
	public NotificationWear getWearableNotification()
	{
		// No wearable variant is produced.
		return null;
	}
}
