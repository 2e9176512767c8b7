/*
 * Builds the notification shown while this device is being rung. Its tap, its swipe-away and its
 * dismiss button each send a broadcast to RingReceiver, with an extra that says whether the main
 * screen should also be started. It needs no event payload, so setNotification is not overridden.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.resources.DrawableResources;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.broadcast.RingReceiver;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

public class RingNotification extends BaseNotification
{
    /**
     * A constant tag, so every ring notification shares one tag.
     */
    public static final String typeKey = "o";

    public RingNotification(Context context)
    {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
    }

    @Override
    public Notification buildNotification()
    {
        String title = context.getString(StringResources.app_name);
        String text = context.getString(StringResources.notification_ring_text);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        // Tapping passes true, asking the receiver to also start the main screen.
        notificationBuilder.setContentIntent(createRingIntent(context, true));
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on);
        notificationBuilder.setLocalOnly(true);
        // Swiping away and the dismiss button both pass false; each call makes a separate
        // PendingIntent with its own random request code.
        notificationBuilder.setDeleteIntent(createRingIntent(context, false));
        notificationBuilder.addAction(
                DrawableResources.ic_clear_white,
                context.getString(StringResources.notification_ring_dismiss_action),
                createRingIntent(context, false));

        return notificationBuilder.build();
    }

    @Override
    public String getTag()
    {
        return typeKey;
    }

    /**
     * Wraps the receiver intent in a broadcast PendingIntent through NotificationActions so it
     * gets a random request code.
     */
    public final PendingIntent createRingIntent(Context context, boolean shouldStartMain)
    {
        Intent intent = new Intent(context, RingReceiver.class);
        intent.putExtra("EXTRA_START_MAIN", shouldStartMain);

        return NotificationActions.getBroadcastPendingIntent(context, intent);
    }

    @Override
    public NotificationWear getWearableNotification() {
        // Null means no watch copy for ring notifications.
        return null;
    }

}
