// Stand-in for the obfuscated io.reactivex.internal.functions.Functions (u2.d.f0.b.a): its JustValue (n), which
// the served class keeps package-private.
package u2.d.f0.b;

import java.util.concurrent.Callable;

public class a {
    protected a() {
    }

    /** JustValue: a Callable and a Function that both give the value. */
    public static final class n<T, U> implements Callable<U>, io.reactivex.functions.Function<T, U> {
        private final U value;

        public n(U value) {
            this.value = value;
        }

        @Override
        public U call() {
            return value;
        }

        @Override
        public U apply(T t) {
            return value;
        }
    }
}
