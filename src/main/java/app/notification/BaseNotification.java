/*
 * Shared base for the app's system notifications. The constructor reads repositories and a request
 * manager from the application component. It then fills notificationBuilder from a
 * NotificationBarChannel with a launch intent, auto-cancel, color, priority, lights, visibility,
 * sound and vibration. Subclasses get their device through setNotification or setDevice, which
 * also resolve the device's profile and the user's own profile before buildNotification runs.
 * loadImage, loadDeviceImage and loadProfileBitmap produce icon bitmaps at the platform or
 * wearable icon size.
 */
package app.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import app.resources.BaseApplication;
import app.resources.DimenRes;
import app.resources.DrawableResources;
import app.analytics.userprops.AnalyticsTracker;
import app.di.component.AppComponent;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.AvatarHelper;
import app.ui.util.BadgeDrawableKt;

import app.map.api.MapFactory;
import app.map.api.StaticMapUrlBuilder;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.DeviceWear;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public abstract class BaseNotification
{
	public s2.j.d.j notificationBuilder;
	public Context context;
	public AppComponent appComponent;
	public b.g.a.j requestManager;
	public DeviceRepository deviceRepository;
	public AnalyticsTracker mapDeviceState;
	public ProfileRepository profileRepository;
	public String apiKey;

	/**
	 * device, profile and ownProfile stay null until setNotification or setDevice runs.
	 */
	public Device device = null;
	public Profile profile = null;
	public Profile ownProfile = null;
	public Notification notification = null;
	public DeviceWear deviceWear = null;
	/**
	 * Stays null below Android O, which has no notification channels.
	 */
	public NotificationChannel channel = null;
	public MapFactory mapApi;

	public BaseNotification(Context context, NotificationBarChannel barChannel)
	{
		this.context = context;
		// BaseApplication.instance must be set before any notification is constructed.
		this.appComponent = BaseApplication.instance.appComponent;
		this.deviceRepository = appComponent.getDeviceRepository();
		this.profileRepository = appComponent.getProfileRepository();
		this.requestManager = appComponent.getRequestManager();
		this.mapDeviceState = appComponent.getAnalyticsTracker();
		this.apiKey = appComponent.getVersionName();
		notificationBuilder = new s2.j.d.j(this.context, this.context.getString(barChannel.getId()));

		String packageName = context.getPackageName();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage returns null when the package has no launcher activity, and
		// this line then throws.
		intent.setPackage(null);
		// NEW_TASK lets the activity start from a non-activity context; RESET_TASK_IF_NEEDED
		// applies when an existing task is brought forward.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		notificationBuilder.mContentIntent = NotificationActions.getActivityPendingIntent(context, intent);
		notificationBuilder.setFlag(android.app.Notification.FLAG_AUTO_CANCEL, true);
		notificationBuilder.mColor = this.context.getColor(barChannel.getColor());
		notificationBuilder.mPriority = barChannel.getPriority();
		// The light on and off durations are each 2000 ms, from TimeUnit.SECONDS.toMillis(2).
		notificationBuilder.setLights(this.context.getColor(barChannel.getLightsColor()),
			(int) TimeUnit.SECONDS.toMillis(2),
			(int) TimeUnit.SECONDS.toMillis(2));
		notificationBuilder.mVisibility = barChannel.getLockScreenVisibility();
		if (barChannel.getSound() != null)
		{
			notificationBuilder.setSound(barChannel.getSound());
		}
		if (!barChannel.isVibrationEnabled())
		{
			notificationBuilder.mNotification.vibrate = new long[]{-1};
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			channel = barChannel.getChannel(this.context);
		}
	}

	public abstract android.app.Notification buildNotification();

	public abstract String getTag();

	public Bitmap loadDeviceBitmap()
	{
		return loadDeviceImage(this.device, false);
	}

	/**
	 * The result is taken from get(); if that throws ExecutionException or InterruptedException,
	 * the error is logged and the no-photo placeholder is decoded instead.
	 */
	public final Bitmap loadImage(String url, boolean isWear)
	{
		try
		{
			return requestManager.i()
				.V(url)
				.J_2(b.g.a.s.g.K())
				.Y(getNotificationIconWidth(isWear), getNotificationIconHeight(isWear))
				.get();
		}
		catch (ExecutionException | InterruptedException e)
		{
			timber.log.Timber.e(e, "failed to get device image");
		}

		return BitmapFactory.decodeResource(context.getResources(), DrawableResources.ic_avatar_nophoto);
	}

	public final Bitmap loadDeviceImage(Device device, boolean isWear)
	{
		// A null device gives null rather than the placeholder.
		return device != null ? loadImage(device.getImageUrl(), isWear) : null;
	}

	public String buildStaticMapUrl(Location location)
	{
		// Returns null unless both mapApi and location are set.
		if (this.mapApi != null && location != null)
		{
			// A 500 by 500 map at zoom 15 centred on the location, with one marker on the same
			// point.
			final StaticMapUrlBuilder builder =
				this.mapApi.newStaticMapUrlBuilder()
					.setCenter(location.getLatitude(), location.getLongitude())
					.setSize(500, 500)
					.setZoom(15);

			timber.log.Timber.i("Using default marker");
			builder.addMarker(location.getLatitude(), location.getLongitude(),255, 0,0);

			return builder.build();
		}

		return null;
	}

	/**
	 * getDimension returns a float in pixels and the cast truncates it, e.g. 96.5 becomes 96.
	 */
	public final int getNotificationIconHeight(boolean isWear)
	{
		return (int) (isWear ? context.getResources().getDimension(DimenRes.wearable_notification_background_height) :
			context.getResources().getDimension(android.R.dimen.notification_large_icon_height));
	}

	public final int getNotificationIconWidth(boolean isWear)
	{
		return (int) (isWear ? context.getResources().getDimension(DimenRes.wearable_notification_background_width) :
			context.getResources().getDimension(android.R.dimen.notification_large_icon_width));
	}

	public BaseNotification setNotification(Notification notification)
	{
		this.notification = notification;

		// The device must be found, because its profile id is read on the next line.
		this.device = deviceRepository.findDeviceByUdid(notification.getUdid());
		this.profile = profileRepository.getProfileById(device.getProfile());
		// profileRepository.get() is taken as the user's own profile and compared by id in
		// loadProfileBitmap.
		this.ownProfile = profileRepository.get();
		return this;
	}

	/**
	 * Same lookups as setNotification, with the device given directly and notification left as it
	 * was.
	 */
	public BaseNotification setDevice(Device device)
	{
		this.device = device;

		this.profile = profileRepository.getProfileById(device.getProfile());
		this.ownProfile = profileRepository.get();
		return this;
	}

	public Bitmap loadProfileBitmap()
	{
		Bitmap bitmap = null;
		// Returns null unless both profiles are set; otherwise the image URL wins, then a letter
		// badge from the name, then the no-photo placeholder.
		if (profile != null && ownProfile != null)
		{
			if (!TextUtils.isEmpty(profile.getImageUrl()))
			{
				bitmap = loadImage(profile.getImageUrl(), false);
			}
			else if (!TextUtils.isEmpty(profile.getName()))
			{
				String name = profile.getName();
				// The badge colors depend on whether the profile is the user's own, compared by
				// id.
				boolean isCurrentUser = Objects.equals(profile.getId(), ownProfile.getId());

				int width = getNotificationIconWidth(false);
				int height = getNotificationIconHeight(false);
				// Half the smaller side, e.g. 128 by 96 gives 48.
				int cornerRadius = Math.min(width, height) / 2;
				bitmap = BadgeDrawableKt.createLetterBadge(
					context,
					width,
					height,
					cornerRadius,
					0,
					AvatarHelper.getTextColorForState(isCurrentUser),
					AvatarHelper.getAlternateColor(isCurrentUser),
					Color.WHITE,
					name
				).getBitmap();
			}
			else
			{
				bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableResources.ic_avatar_nophoto);
			}
		}
		return bitmap;
	}

	public abstract NotificationWear getWearableNotification();
}
