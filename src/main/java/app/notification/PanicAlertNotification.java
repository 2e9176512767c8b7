/*
 * Builds the family panic alert for a device: a notification with the alert time, the sender's
 * profile picture, a static map of the alert location and actions, plus a matching watch payload.
 * setNotification stores the PanicAlertEvent and must run before either builder method.
 * buildNotification starts the map request, loads the profile bitmap, and only when that bitmap
 * exists adds the map action, optional call and SMS actions, a wearable dismissal id and the map
 * picture.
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

import com.bumptech.glide.request.FutureTarget;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.notification.PanicAlertEvent;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class PanicAlertNotification extends BaseNotification
{
    /**
     * Filled with the map bitmap once the request completes; it is applied only if the load
     * succeeds.
     */
    public NotificationCompat.BigPictureStyle pictureStyle   = new NotificationCompat.BigPictureStyle();
    /**
     * Random per instance; it serves as the tag, the wearable dismissal id and the watch id, so
     * each alert stands on its own.
     */
    public String notificationTag  = UUID.randomUUID().toString();
    public PanicAlertEvent panicAlertEvent;

    public PanicAlertNotification(Context context)
    {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
        mapApi = appComponent.getMapFactory();
    }

    @Override
    public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
    {
        // The typed wrapper yields the alert payload, which is stored before the superclass call
        // so its location is ready for buildNotification.
        panicAlertEvent = new com.dallenia.safepath.family.core.data.model.notification.Notification<PanicAlertEvent>(notification).getData();
        super.setNotification(notification);
        return this;
    }

    @Override
    public Notification buildNotification()
    {
        String deviceName = device.getName();
        // The message carries only the formatted alert date, with no address variant.
        String message = context.getString(StringResources.notification_family_alert, b.l.e.x.h.S(context, notification.getDate()));

        // Started before the profile bitmap is loaded and awaited later, so the two loads can
        // overlap.
        String mapUrl = buildStaticMapUrl(panicAlertEvent.getLocation());
        FutureTarget<Bitmap> request = requestManager.i()
                .V(mapUrl)
                .X();
        Bitmap profileBitmap = loadProfileBitmap();

        // Without a profile bitmap, null is returned and no notification is shown.
        if (profileBitmap != null)
        {
            notificationBuilder.setContentTitle(deviceName);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_alert);
            notificationBuilder.setLargeIcon(profileBitmap);
            // Local-only keeps the system from bridging this to a watch; getWearableNotification
            // provides the watch copy.
            notificationBuilder.setLocalOnly(true);

            NotificationCompat.Action mapAction = NotificationActions.createMapAction(context, profile, ownProfile);
            notificationBuilder.addAction(mapAction);

            // Don't attempt adding call and message actions when no telephony is present or it is own device
            if (DeviceHistoryHelper.hasTelephony(context) && device.getType() == DeviceType.SmartPhone
                    && device.getData(SmartPhoneData.class).isHasTelephony()
                    && !apiKey.equals(device.getUdid()))
            {
                // Added as a pair, so the notification ends with either one action or three.
                notificationBuilder.addAction(NotificationActions.createCallAction(context, device));
                notificationBuilder.addAction(NotificationActions.createSmsAction(context, device));
            }

            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
            wearableExtender.setDismissalId(notificationTag);
            notificationBuilder.extend(wearableExtender);

            try
            {
                // Blocks until the map bitmap is ready; a failure or interruption is logged and
                // the alert is still built without the picture.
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
        // A fresh random tag per instance means repeated alerts from one device do not share a
        // tag, unlike check-ins.
        return notificationTag;
    }

    @Override
    public NotificationWear getWearableNotification()
    {
        String deviceName = device.getName();
        String message = context.getString(StringResources.notification_family_alert, b.l.e.x.h.S(context, notification.getDate()));

        // Uses the same text as the phone notification, and passes notificationTag as both the tag
        // and the dismissal id.
        return new NotificationWear(WearHelper.currentTime(), deviceName, message, getTag(), deviceWear, "NOTIFICATION_FAMILY_ALERT", NotificationBarChannel.ALERTS_CHANNEL, notificationTag);
    }
}
