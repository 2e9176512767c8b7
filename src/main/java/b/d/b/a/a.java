package b.d.b.a;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Objects;

import app.ui.util.DispatcherProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * The shared instruction sequences that the build moved out of the app's methods (outlines); each
 * does what the call sites did in place.
 */
public final class a {
    private a() {
    }

    /** Concatenates two strings. */
    public static String F(String first, String second) {
        return first + second;
    }

    /** Concatenates three strings. */
    public static String G(String first, String second, String third) {
        return first + second + third;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder V(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /** The text of a field. */
    public static String q(TextView field) {
        return field.getText().toString();
    }

    /** A bundle holding one boolean. */
    public static Bundle w0(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /** Logs the analytics event and returns its parameter names to log. */
    public static Iterator<String> f0(timber.log.Timber.Tree tree, String message, Object[] args, Bundle bundle) {
        tree.d(message, args);
        return bundle.keySet().iterator();
    }

    /** Logs the error and returns a Completable that fails with it. */
    public static io.reactivex.Completable k(timber.log.Timber.Tree tree, Throwable logged, Throwable error) {
        tree.e(logged);
        return new io.reactivex.internal.operators.completable.CompletableError(error);
    }

    /** Logs the error and returns a Maybe that fails with it. */
    public static io.reactivex.Maybe<Object> l(timber.log.Timber.Tree tree, Throwable logged, Throwable error) {
        tree.e(logged);
        return new io.reactivex.internal.operators.maybe.MaybeError<>(error);
    }

    /** The Maybe's completion, without its value. */
    public static io.reactivex.Completable n(io.reactivex.Maybe<?> maybe, io.reactivex.Maybe<?> source) {
        Objects.requireNonNull(maybe, "source is null");
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(source);
    }

    /** The Completable observed on the main thread (schedulerProvider.ui(), as the callers' expressions say). */
    public static io.reactivex.Completable h(DispatcherProvider dispatchers, io.reactivex.Completable completable, String expression) {
        io.reactivex.Completable observed = completable.observeOn(dispatchers.ui());
        Intrinsics.checkNotNullExpressionValue(observed, expression);
        return observed;
    }

    /** The Single observed on the main thread (schedulerProvider.ui(), as the callers' expressions say). */
    public static <T> io.reactivex.Single<T> i(DispatcherProvider dispatchers, io.reactivex.Single<T> single, String expression) {
        io.reactivex.Single<T> observed = single.observeOn(dispatchers.ui());
        Intrinsics.checkNotNullExpressionValue(observed, expression);
        return observed;
    }

    /** Logs the error and returns a supplier of it, for a source that fails with it. */
    public static java.util.concurrent.Callable<Throwable> j(timber.log.Timber.Tree tree, Throwable logged, Throwable error) {
        tree.e(logged);
        return io.reactivex.internal.functions.Functions.justCallable(error);
    }

    /** Builds the work constraints and checks the result is not null (named by expression). */
    public static s2.i0.c c(s2.i0.c.a builder, String expression) {
        s2.i0.c constraints = new s2.i0.c(builder);
        Intrinsics.checkNotNullExpressionValue(constraints, expression);
        return constraints;
    }

    /** Puts key/value into map and returns the work input built from input. */
    public static s2.i0.e d(java.util.HashMap<String, Object> map, String key, String value, java.util.HashMap<String, Object> input) {
        map.put(key, value);
        s2.i0.e data = new s2.i0.e(input);
        s2.i0.e.g(data);
        return data;
    }

    /** Writes a bool field's value and ends the field (the Thrift struct writers of the drive SDK config). */
    public static void l0(Boolean value, b.n.a.b.f protocol) {
        protocol.writeBool(value);
        protocol.Z();
    }
}
