// Stand-in for b.l.e.x.DateFormatter (a date helper under the obfuscated Firebase messaging package).
package b.l.e.x;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** Whole seconds since a date. */
    public static long secondsSince(Date date) {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - date.getTime());
    }
}
