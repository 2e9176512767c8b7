/*
 * Shows a service status problem, such as location services being off, Wi-Fi settings or a
 * required update, as an auto-cancelling notification titled with the app name. serviceStatus has
 * to be assigned directly before buildNotification, because there is no setNotification override
 * and a null status means nothing is built. Only the UPDATE case gets a tap target.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.resources.DrawableResources;
import app.resources.StringResources;
import app.ui.util.DeviceHistoryHelper;

import com.dallenia.safepath.family.core.data.model.ServiceStatusType;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class ServiceStatusNotification extends BaseNotification
{
    /**
     * Assigned by the caller, not from a notification payload; a null value makes
     * buildNotification return null.
     */
    public ServiceStatusType serviceStatus;

    public ServiceStatusNotification(Context context)
    {
        super(context, NotificationBarChannel.SERVICE_STATUS_CHANNEL);
    }

    @Override
    public Notification buildNotification()
    {
        if (serviceStatus == null)
        {
            return null;
        }

        String text = null;
        Intent intent = null;
        // Any value not handled below leaves the text null and the intent unset.
        switch (serviceStatus)
        {
            case LOCATION_SERVICES:
            {
                text = context.getString(StringResources.notification_service_location_off);
                break;
            }

            case WIFI:
            {
                text = context.getString(StringResources.notification_service_wifi_settings);
                break;
            }

            case UPDATE:
            {
                text = context.getString(StringResources.notification_service_update_required);
                // Only UPDATE gets a tap target, which opens the store page for this
                // package.
                intent = DeviceHistoryHelper.createPlayStoreIntent(context.getPackageName());
                break;
            }
        }

        // Once a notification with this tag has been posted, reposting it does not alert again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentTitle(context.getString(StringResources.app_name));
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on);
        // Tapping removes the notification.
        notificationBuilder.setAutoCancel(true);

        if (intent != null)
        {
            notificationBuilder.setContentIntent(NotificationActions.getActivityPendingIntent(context, intent));
        }

        return notificationBuilder.build();
    }

    @Override
    public String getTag()
    {
        // The enum name is the tag, so each status type has its own tag.
        return serviceStatus.toString();
    }

    @Override
    public NotificationWear getWearableNotification() {
        // Null means status notifications have no watch copy.
        return null;
    }
}
