// Stand-in for the obfuscated Firebase messaging class b.l.e.x.u (= NotificationParams): reads the notification keys of a
// push message's extras.
package b.l.e.x;

import android.os.Bundle;

public class u {
    public final Bundle a;

    public u(Bundle extras) {
        this.a = new Bundle(extras);
    }

    /** Whether the extras carry a notification. */
    public static boolean l(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e"))
                || "1".equals(extras.getString("gcm.notification.e"));
    }

    /** The value of a notification key, under its short or long prefix. */
    public String j(String key) {
        String value = a.getString("gcm.n." + key);
        return value != null ? value : a.getString("gcm.notification." + key);
    }
}
