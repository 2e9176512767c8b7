/*
 * Shows the subject of a legal document update as a plain notification titled with the app name,
 * on the service-status channel. setNotification stores the LegalDocumentUpdate and must run
 * before buildNotification reads its subject; no watch payload is produced for this type.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

import app.resources.DrawableResources;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.data.model.notification.LegalDocumentUpdate;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class LegalDocumentNotification extends BaseNotification
{
    public LegalDocumentUpdate documentUpdate;


    public LegalDocumentNotification(Context context)
    {
        super(context, NotificationBarChannel.SERVICE_STATUS_CHANNEL);
    }

    @Override
    public BaseNotification setNotification(com.dallenia.safepath.family.core.data.model.notification.Notification notification)
    {
        // The typed wrapper yields the update payload, which is stored before the superclass call
        // so buildNotification can read the subject.
        documentUpdate = new com.dallenia.safepath.family.core.data.model.notification.Notification<LegalDocumentUpdate>(notification).getData();
        super.setNotification(notification);
        return this;
    }

    @Override
    public Notification buildNotification()
    {
        String title = context.getString(StringResources.app_name);
        String text = documentUpdate.getSubject();

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on);
        // No large icon, actions or bitmap loading are involved, so unlike the alert types this
        // method never returns null.
        return notificationBuilder.build();
    }

    @Override
    public String getTag()
    {
        // Every instance returns the same class-name tag, whatever the document.
        return LegalDocumentNotification.class.getSimpleName();
    }

    @Override
    public NotificationWear getWearableNotification() {
        // Null means this notification type has no watch copy.
        return null;
    }
}
