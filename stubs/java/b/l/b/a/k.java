// Stand-in for the obfuscated Guava class b.l.b.a.k (= Preconditions): hands on to the served Guava.
package b.l.b.a;

import com.google.common.base.Preconditions;

public final class k {
    private k() {
    }

    /** checkArgument with a message template. */
    public static void a(boolean expression, String errorMessageTemplate, Object arg) {
        Preconditions.checkArgument(expression, errorMessageTemplate, arg);
    }
}
