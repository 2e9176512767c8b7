/*
 * Turns a check-in event into a system notification and a matching watch payload for the device
 * that checked in. setNotification pulls the typed CheckInEvent out of the generic notification,
 * and it has to run before buildNotification or getWearableNotification, because both read that
 * event along with the inherited device, notification and context. buildNotification starts a
 * static map image request for the event location and loads the profile bitmap. Only when that
 * bitmap exists does it fill the builder with text, icons, a map action, optional call and SMS
 * actions, a wearable dismissal id and the map picture.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;
import app.ui.util.WearHelper;

import com.bumptech.glide.request.FutureTarget;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.notification.CheckInEvent;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class CheckInNotification extends BaseNotification
{
    /**
     * Joined to the device UDID in getTag, so check-ins from the same device share one tag.
     */
    public static final String typePrefix = "d";

    public NotificationCompat.BigPictureStyle pictureStyle   = new NotificationCompat.BigPictureStyle();
    /**
     * Random id per instance, used as the wearable dismissal id and as the last NotificationWear
     * argument, which ties the phone notification to its watch copy.
     */
    public String notificationTag  = UUID.randomUUID().toString();
    public CheckInEvent checkInEvent;

    public CheckInNotification(Context context)
    {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
        mapApi = appComponent.getMapFactory();
    }

    @Override
    public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
    {
        // The typed wrapper reads the event payload; it is stored before the superclass call so
        // the field is ready once the builder methods run.
        checkInEvent = new com.dallenia.safepath.family.core.data.model.notification.Notification<CheckInEvent>(notification).getData();
        super.setNotification(notification);
        return this;
    }

    @Override
    public Notification buildNotification()
    {
        String deviceName = device.getName();
        String message;
        // A null or empty address picks the template without an address slot; both templates
        // receive the same formatted notification date.
        if (!TextUtils.isEmpty(checkInEvent.getAddress()))
        {
            message = context.getString(StringResources.notification_check_in, checkInEvent.getAddress(), b.l.e.x.h.S(context, notification.getDate()));
        }
        else
        {
            message = context.getString(StringResources.notification_check_in_no_address, b.l.e.x.h.S(context, notification.getDate()));
        }

        // The map request is started before the profile bitmap is loaded and is only awaited later
        // through get, so the two loads can overlap.
        String mapUrl = buildStaticMapUrl(checkInEvent.getLocation());
        FutureTarget<Bitmap> request = requestManager.i()
                .V(mapUrl)
                .X();
        Bitmap profileBitmap = loadProfileBitmap();

        // Without a profile bitmap nothing is configured and null is returned, so callers must
        // cope with no notification.
        if (profileBitmap != null)
        {
            notificationBuilder.setContentTitle(deviceName);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(DrawableResources.ic_notification_area_in);
            notificationBuilder.setLargeIcon(profileBitmap);
            // Local-only stops the system from bridging this notification to other devices; the
            // watch copy is built separately by getWearableNotification.
            notificationBuilder.setLocalOnly(true);

            NotificationCompat.Action mapAction = NotificationActions.createMapAction(context, profile, ownProfile);
            notificationBuilder.addAction(mapAction);

            // Don't attempt adding call and message actions when no telephony is present or it is own device
            if (DeviceHistoryHelper.hasTelephony(context) && device.getType() == DeviceType.SmartPhone
                    && device.getData(SmartPhoneData.class).isHasTelephony()
                    && !apiKey.equals(device.getUdid()))
            {
                // Call and SMS are always added as a pair, so the notification carries either one
                // action (map) or three.
                notificationBuilder.addAction(NotificationActions.createCallAction(context, device));
                notificationBuilder.addAction(NotificationActions.createSmsAction(context, device));
            }

            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
            wearableExtender.setDismissalId(notificationTag);
            notificationBuilder.extend(wearableExtender);

            try
            {
                // get blocks until the map bitmap arrives; on interruption or failure the error is
                // logged and the notification is still built, just without the big picture style.
                pictureStyle.bigPicture(request.get());
                notificationBuilder.setStyle(pictureStyle);
            }
            catch (InterruptedException | ExecutionException e)
            {
                timber.log.Timber.e(e);
            }

            return notificationBuilder.build();
        }
        return null;
    }

    @Override
    public String getTag()
    {
        // For example, a device with UDID "abc" gets the tag "dabc".
        return typePrefix + device.getUdid();
    }

    @Override
    public NotificationWear getWearableNotification()
    {
        String deviceName = device.getName();
        String message;
        // Repeats the address or no-address choice from buildNotification so the watch text
        // matches the phone text; nothing here depends on the profile bitmap, so a payload is
        // returned even when buildNotification returned null.
        if (!TextUtils.isEmpty(checkInEvent.getAddress()))
        {
            message = context.getString(StringResources.notification_check_in, checkInEvent.getAddress(), b.l.e.x.h.S(context, notification.getDate()));
        }
        else
        {
            message = context.getString(StringResources.notification_check_in_no_address, b.l.e.x.h.S(context, notification.getDate()));
        }

        // getTag supplies the tag, and notificationTag is the same dismissal id that was set on
        // the WearableExtender.
        return new NotificationWear(WearHelper.currentTime(), deviceName, message, getTag(), deviceWear, "NOTIFICATION_CHECK_IN", NotificationBarChannel.ALERTS_CHANNEL, notificationTag);
    }
}
