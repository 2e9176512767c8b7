// Stand-in for androidx.core.app.NotificationCompat.BigTextStyle under its shrunk name s2.j.d.i: b(text) is bigText.
package s2.j.d;

import androidx.core.app.NotificationCompat;

public class i extends NotificationCompat.BigTextStyle {
    public i b(CharSequence text) {
        bigText(text);
        return this;
    }
}
