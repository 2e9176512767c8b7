/*
 * Reports a device entering or leaving a safe zone, with a title built from the profile name and a
 * watch payload. setNotification stores the SafeZoneEvent and must run first. Both builders switch
 * on the event, and only IN and OUT produce output. buildNotification also needs the profile
 * bitmap and, when the profile has more than one device, names the device in the title.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import java.util.UUID;

public class SafeZoneNotification extends BaseNotification
{
    /**
     * Joined to the device UDID in getTag, so zone events from one device share one tag.
     */
    public static final String typePrefix = "p";

    /**
     * Random per instance; it is the wearable dismissal id and the watch id.
     */
    public String notificationTag = UUID.randomUUID().toString();
    public SafeZoneEvent zoneEvent;

    public SafeZoneNotification(Context context)
    {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
    }

    @Override
    public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
    {
        // The typed wrapper yields the zone event, which is stored before the superclass call so
        // both builder methods can read it.
        zoneEvent = new com.dallenia.safepath.family.core.data.model.notification.Notification<SafeZoneEvent>(notification).getData();
        super.setNotification(notification);
        return this;
    }

    @Override
    public Notification buildNotification()
    {
        // The title starts as the profile name, not the device name.
        String deviceName = profile.getName();
        String message;
        // Any device count other than one, including zero, swaps in a template that combines the
        // profile name with this device's name.
        if (deviceRepository.getDevicesForProfile(device.getProfile()).size() != 1)
        {
            deviceName = context.getString(StringResources.notification_safe_zone_title, deviceName, device.getName());
        }
        int icon;

        // Event values other than IN and OUT return null before any bitmap is loaded.
        switch (zoneEvent.getEvent())
        {
            case IN:
            {
                message = context.getString(StringResources.notification_safe_zone_in, zoneEvent.getSafeZoneName(), b.l.e.x.h.S(context, notification.getDate()));
                icon = DrawableResources.ic_notification_area_in;
                break;
            }
            case OUT:
            {
                message = context.getString(StringResources.notification_safe_zone_out, zoneEvent.getSafeZoneName(), b.l.e.x.h.S(context, notification.getDate()));
                icon = DrawableResources.ic_notification_area_out;
                break;
            }
            default:
                return null;
        }
        // Without a profile bitmap, null is returned and nothing is built.
        Bitmap profileBitmap = loadProfileBitmap();

        if (profileBitmap != null)
        {
            notificationBuilder.setContentTitle(deviceName);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(icon);
            notificationBuilder.setLargeIcon(profileBitmap);
            // Kept off bridged devices; the watch copy comes from getWearableNotification.
            notificationBuilder.setLocalOnly(true);

            NotificationCompat.Action mapAction = NotificationActions.createMapAction(context, profile, ownProfile);
            notificationBuilder.addAction(mapAction);

            // Don't attempt adding call and message actions when no telephony is present or it is own device
            if (DeviceHistoryHelper.hasTelephony(context) && device.getType() == DeviceType.SmartPhone
                    && device.getData(SmartPhoneData.class).isHasTelephony()
                    && !apiKey.equals(device.getUdid()))
            {
                // Added as a pair, so the notification has one action or three.
                notificationBuilder.addAction(NotificationActions.createCallAction(context, device));
                notificationBuilder.addAction(NotificationActions.createSmsAction(context, device));
            }

            // No big picture is added here, so no map image is requested for zone events.
            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
            wearableExtender.setDismissalId(notificationTag);
            notificationBuilder.extend(wearableExtender);

            return notificationBuilder.build();
        }

        return null;
    }

    @Override
    public String getTag()
    {
        // For example, UDID "abc" gives the tag "pabc".
        return typePrefix + device.getUdid();
    }

    @Override
    public NotificationWear getWearableNotification()
    {
        // The watch title is the device name, not the profile name used on the phone.
        String deviceName = device.getName();
        String message;
        String notificationType;
        // Mirrors the switch in buildNotification so the watch text and type constant match the
        // event; other values return null.
        switch (zoneEvent.getEvent())
        {
            case IN:
            {
                message = context.getString(StringResources.notification_safe_zone_in, zoneEvent.getSafeZoneName(), b.l.e.x.h.S(context, notification.getDate()));
                notificationType = "NOTIFICATION_SAFE_ZONE_IN";
                break;
            }
            case OUT:
            {
                message = context.getString(StringResources.notification_safe_zone_out, zoneEvent.getSafeZoneName(), b.l.e.x.h.S(context, notification.getDate()));
                notificationType = "NOTIFICATION_SAFE_ZONE_OUT";
                break;
            }
            default:
                return null;
        }

        // The type constant tells entering apart from leaving, and notificationTag matches the
        // phone's dismissal id.
        return new NotificationWear(WearHelper.currentTime(), deviceName, message, getTag(), deviceWear, notificationType, NotificationBarChannel.ALERTS_CHANNEL, notificationTag);
    }
}
