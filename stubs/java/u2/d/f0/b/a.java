// Stand-in for the obfuscated io.reactivex.internal.functions.Functions (u2.d.f0.b.a): hands on to the served RxJava 2.
package u2.d.f0.b;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public class a {
    /** identity(). */
    public static final u2.d.e0.i<Object, Object> a_4 = value -> value;
    /** EMPTY_RUNNABLE. */
    public static final Runnable b_4 = Functions.EMPTY_RUNNABLE;
    /** EMPTY_ACTION. */
    public static final u2.d.e0.a c = Functions.EMPTY_ACTION::run;
    /** emptyConsumer(). */
    public static final u2.d.e0.f<Object> d = value -> { };
    /** ON_ERROR_MISSING: hands the error to the plugins' error handler. */
    public static final u2.d.e0.f<Throwable> e = error -> Functions.ON_ERROR_MISSING.accept(error);

    /** alwaysTrue(). */
    public static final u2.d.e0.k<Object> g = value -> true;

    protected a() {
    }

    /** JustValue: a Callable and a Function that both give the value. */
    public static final class n<T, U> implements Callable<U>, u2.d.e0.i<T, U> {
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
