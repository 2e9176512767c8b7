// Stand-in for the Once library's Once facade (w2.a.d), which no registry serves: b keeps each tag's done
// times, c the to-do tags, d the tags done in this session, a the app's last update time; the application sets them at start.
package w2.a;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class d {
    /** The done times of each tag. */
    public static e b;
    /** The to-do tags. */
    public static f c;
    /** The tags done in this session, in order. */
    public static ArrayList<String> d;
    /** When this version of the app was installed (millis). */
    public static long a;

    private d() {
    }

    /** markDone(tag). */
    public static void f(String tag) {
        b.put(tag, System.currentTimeMillis());
        if (d != null) {
            d.add(tag);
        }
    }

    /** beenDone(tag): done at least once. */
    public static boolean c(String tag) {
        return !b.a(tag).isEmpty();
    }

    /** beenDone(unit, amount, tag): done within the last amount of unit. */
    public static boolean d(TimeUnit unit, long amount, String tag) {
        return b(unit.toMillis(amount), tag, new b_2(0));
    }

    /** beenDone(timeSpanMillis, tag, count): done within the span a number of times that passes count. */
    public static boolean b(long timeSpanMillis, String tag, c count) {
        long since = System.currentTimeMillis() - timeSpanMillis;
        int times = 0;
        for (long time : b.a(tag)) {
            if (time > since) {
                times++;
            }
        }
        return count.a(times);
    }

    /** beenDone(scope, tag, count): scope 0 counts the times in this install, 1 in this version, 2 in this session. */
    public static boolean a(int scope, String tag, c count) {
        int times = 0;
        if (scope == 2) {
            if (d != null) {
                for (String done : d) {
                    if (done.equals(tag)) {
                        times++;
                    }
                }
            }
        } else {
            for (long time : b.a(tag)) {
                if (scope == 0 || time > a) {
                    times++;
                }
            }
        }
        return count.a(times);
    }

    /** clearAll(). */
    public static void e() {
        b.clear();
        c.clear();
        if (d != null) {
            d.clear();
        }
    }
}
