// Stand-in for androidx.core.app.NotificationManagerCompat under its shrunk name s2.j.d.q: b is the system NotificationManager.
package s2.j.d;

import android.app.NotificationManager;
import android.content.Context;

public class q {
    public final Context a;
    public final NotificationManager b;

    public q(Context context) {
        this.a = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
