// Stand-in for the obfuscated static helpers that R8 merged into u2.d.i0.a: RxJavaPlugins' error handler
// (a, W), Kotlin stdlib (R, S, p, q, r, b0, c0, o, s0, E), kotlinx.coroutines (P, b, e0, a) and argument checks (L, N, V).
package u2.d.i0;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.Closeable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class a {
    /** RxJavaPlugins' error handler: every undelivered error goes to it once it is set. */
    public static volatile Consumer<? super Throwable> a;

    static {
        RxJavaPlugins.setErrorHandler(error -> {
            Consumer<? super Throwable> handler = a;
            if (handler != null) {
                handler.accept(error);
            } else {
                error.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
            }
        });
    }

    private a() {
    }

    /** RxJavaPlugins.onError(error). */
    public static void W(Object error) {
        RxJavaPlugins.onError((Throwable) error);
    }

    /** listOf(element). */
    public static <T> List<T> R(T element) {
        return Collections.singletonList(element);
    }

    /** mapCapacity(expectedSize). */
    public static int S(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize < 0 ? expectedSize : expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    /** collectionSizeOrDefault(iterable, default). */
    public static int p(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** compareValues(a, b): nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int r(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** compareBy(selectors): compares by each selector's value in turn. */
    @SafeVarargs
    @SuppressWarnings({"rawtypes"})
    public static <T> Comparator<T> q(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return (x, y) -> {
            for (Function1<? super T, ? extends Comparable<?>> selector : selectors) {
                int diff = r((Comparable) selector.invoke(x), (Comparable) selector.invoke(y));
                if (diff != 0) {
                    return diff;
                }
            }
            return 0;
        };
    }

    /** indexOfFirst(list, predicate): -1 when none matches. */
    public static <T> int E(List<? extends T> list, Function1<? super T, Boolean> predicate) {
        for (int index = 0; index < list.size(); index++) {
            if (predicate.invoke(list.get(index))) {
                return index;
            }
        }
        return -1;
    }

    /** roundToInt(double). */
    public static int b0(double value) {
        return MathKt.roundToInt(value);
    }

    /** roundToInt(float). */
    public static int c0(float value) {
        return MathKt.roundToInt(value);
    }

    /** closeFinally(closeable, cause). */
    public static void o(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** throwOnFailure(result). */
    public static void s0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** CoroutineScope(context). */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Job(parent) with its default arguments. */
    public static Job b(Job parent, int mask) {
        return JobKt.Job(parent);
    }

    /** launch(scope, context, start, block) with its default arguments. */
    public static Job P(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block,
                        int mask, Object unused) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** runBlocking(context, block) with its default arguments. */
    public static <T> T e0(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
                           int mask, Object unused) throws InterruptedException {
        return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    /** Argument check: the array has exactly the given length. */
    public static void L(byte[] value, int length, String name) {
        N(value.length == length, String.format("%s must be %d bytes.", name, length));
    }

    /** Argument check: the condition holds. */
    public static void N(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Argument check: the value is not null. */
    public static void V(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
