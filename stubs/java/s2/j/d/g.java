// Stand-in for androidx.core.app.NotificationCompat.Action under its shrunk name s2.j.d.g.
package s2.j.d;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class g extends NotificationCompat.Action {
    public g(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
