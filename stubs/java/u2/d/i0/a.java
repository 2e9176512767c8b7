// Stand-in for the obfuscated static helpers that R8 merged into u2.d.i0.a:
// Kotlin stdlib (R, S, p, q, r, b0, c0, o, s0, E), kotlinx.coroutines (P, b, e0, a) and argument checks (L, N, V).
package u2.d.i0;

import java.io.Closeable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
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
    private a() {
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

    /** CoroutineScope(context): a scope over the context, with a new job in it when it holds none. */
    public static n2.a.z a(x2.l.f context) {
        x2.l.f scopeContext = context.get(n2.a.e1.O) != null ? context : context.plus(b(null, 1));
        return () -> scopeContext;
    }

    /** Job(parent) with its default arguments. */
    public static n2.a.e1 b(n2.a.e1 parent, int mask) {
        return new n2.a.i1(JobKt.Job(parent == null ? null : parent.served));
    }

    /** launch(scope, context, start, block) with its default arguments: the block runs on the served kotlinx. */
    public static n2.a.e1 P(n2.a.z scope, x2.l.f context, CoroutineStart start, x2.o.b.p<? super n2.a.z, ?, ?> block,
                            int mask, Object unused) {
        x2.l.f base = context == null ? scope.h() : scope.h().plus(context);
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(served(base)), EmptyCoroutineContext.INSTANCE,
                start == null ? CoroutineStart.DEFAULT : start, body(base, block));
        return new n2.a.i1(job);
    }

    /** runBlocking(context, block) with its default arguments: the block runs on the served kotlinx. */
    public static Object e0(x2.l.f context, x2.o.b.p<? super n2.a.z, ?, ?> block, int mask, Object unused) {
        x2.l.f base = context == null ? new x2.l.f() {
            @Override
            public <E extends x2.l.a> E get(x2.l.f.b_2<E> key) {
                return null;
            }
        } : context;
        try {
            return BuildersKt.runBlocking(served(base), body(base, block));
        } catch (InterruptedException e) {
            // Rethrown unchecked, as the Kotlin $default bridge does: the callers declare no checked exception.
            throw u2.d.i0.a.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The served context of the elements of a context: its job, dispatcher and exception handler. */
    @SuppressWarnings("unchecked")
    private static CoroutineContext served(x2.l.f context) {
        CoroutineContext served = EmptyCoroutineContext.INSTANCE;
        n2.a.e1 job = context.get(n2.a.e1.O);
        if (job != null) {
            served = served.plus(job.served);
        }
        n2.a.x dispatcher = context.get(n2.a.x.KEY);
        if (dispatcher != null) {
            served = served.plus(dispatcher.served);
        }
        Object handler = context.get(n2.a.CoroutineExceptionHandler.a.a);
        if (handler != null) {
            served = served.plus(new ServedHandler(context, (n2.a.CoroutineExceptionHandler) handler));
        }
        return served;
    }

    /** The block as a served coroutine body: it gets a scope whose context holds the running coroutine's own job. */
    private static <T> Function2<CoroutineScope, Continuation<? super T>, Object> body(
            x2.l.f base, x2.o.b.p<? super n2.a.z, ?, ?> block) {
        return (servedScope, continuation) -> {
            Job own = servedScope.getCoroutineContext().get(Job.Key);
            x2.l.f context = own == null ? base : base.plus(new n2.a.i1(own));
            n2.a.z inner = () -> context;
            x2.l.d<Object> innerContinuation = () -> context;
            return ((x2.o.b.p<Object, Object, Object>) (x2.o.b.p) block).f(inner, innerContinuation);
        };
    }

    /** Hands the served kotlinx's uncaught failures to the handler found in the context. */
    private static final class ServedHandler extends AbstractCoroutineContextElement
            implements kotlinx.coroutines.CoroutineExceptionHandler {
        private final x2.l.f context;
        private final n2.a.CoroutineExceptionHandler handler;

        ServedHandler(x2.l.f context, n2.a.CoroutineExceptionHandler handler) {
            super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void handleException(CoroutineContext servedContext, Throwable exception) {
            handler.handleException(context, exception);
        }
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
