// Stand-in for androidx.core.app.NotificationCompat.Builder under its shrunk name s2.j.d.j: the fields the code sets
// directly (mContentIntent, mColor, mPriority, mVisibility, mNotification.vibrate) and setFlag are applied in build().
package s2.j.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class j extends NotificationCompat.Builder {
    public PendingIntent mContentIntent;
    public int mColor = NotificationCompat.COLOR_DEFAULT;
    public int mPriority = NotificationCompat.PRIORITY_DEFAULT;
    public int mVisibility = NotificationCompat.VISIBILITY_PRIVATE;
    public final Notification mNotification = new Notification();
    private int flagsOn;
    private int flagsOff;

    public j(Context context, String channelId) {
        super(context, channelId);
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            flagsOn |= mask;
            flagsOff &= ~mask;
        } else {
            flagsOff |= mask;
            flagsOn &= ~mask;
        }
    }

    @Override
    public NotificationCompat.Builder setContentIntent(PendingIntent intent) {
        mContentIntent = intent;
        return super.setContentIntent(intent);
    }

    @Override
    public NotificationCompat.Builder setColor(int color) {
        mColor = color;
        return super.setColor(color);
    }

    @Override
    public NotificationCompat.Builder setPriority(int priority) {
        mPriority = priority;
        return super.setPriority(priority);
    }

    @Override
    public NotificationCompat.Builder setVisibility(int visibility) {
        mVisibility = visibility;
        return super.setVisibility(visibility);
    }

    @Override
    public Notification build() {
        super.setContentIntent(mContentIntent);
        super.setColor(mColor);
        super.setPriority(mPriority);
        super.setVisibility(mVisibility);
        if (mNotification.vibrate != null) {
            setVibrate(mNotification.vibrate);
        }
        Notification notification = super.build();
        notification.flags = (notification.flags | flagsOn) & ~flagsOff;
        return notification;
    }
}
