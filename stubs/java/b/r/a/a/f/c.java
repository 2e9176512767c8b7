// Stand-in for DBFlow's QueryBuilder (shrunk to b.r.a.a.f.c): builds an SQL string.
package b.r.a.a.f;

import android.text.TextUtils;

public class c<T> {
    public final StringBuilder a = new StringBuilder();

    public c() {
    }

    public c(Object start) {
        a.append(start);
    }

    /** appendSpace */
    public c<T> b() {
        a.append(' ');
        return this;
    }

    /** getQuery */
    public String d() {
        return a.toString();
    }

    /** join(delimiter, tokens) */
    public static String e(CharSequence delimiter, Iterable<?> tokens) {
        return TextUtils.join(delimiter, tokens);
    }
}
