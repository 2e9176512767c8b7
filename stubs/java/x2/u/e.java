// Stand-in for kotlin.text.StringsKt under its shrunk name x2.u.e: the string helpers that the code calls; hands on to the real StringsKt.
package x2.u;

import kotlin.text.StringsKt;

public final class e {
    private e() {
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean b(String self, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(self, prefix, ignoreCase);
    }

    /** contains(other, ignoreCase) with its default-argument mask */
    public static boolean d(CharSequence self, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(self, other, (mask & 2) == 0 && ignoreCase);
    }

    /** equals(other, ignoreCase) */
    public static boolean f(String self, String other, boolean ignoreCase) {
        return StringsKt.equals(self, other, ignoreCase);
    }

    /** toLongOrNull */
    public static Long J(String self) {
        return StringsKt.toLongOrNull(self);
    }

    /** replace(oldChar, newChar, ignoreCase) with its default-argument mask */
    public static String x(String self, char oldChar, char newChar, boolean ignoreCase, int mask) {
        return StringsKt.replace(self, oldChar, newChar, (mask & 4) == 0 && ignoreCase);
    }
}
