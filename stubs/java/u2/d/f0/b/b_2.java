// Stand-in for the obfuscated io.reactivex.internal.functions.ObjectHelper (u2.d.f0.b.b_2): hands on to the served RxJava 2.
package u2.d.f0.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    private b_2() {
    }

    /** verifyPositive(value, paramName). */
    public static int b(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
