// Stand-in for the obfuscated io.reactivex.Maybe (u2.d.l): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public abstract class l<T> extends Maybe<T> {

    /** The served source under this type. */
    public static <T> l<T> wrap(MaybeSource<T> source) {
        if (source instanceof l) {
            return (l<T>) source;
        }
        return new l<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** doOnError(onError). */
    public final l<T> f(io.reactivex.functions.Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** just(value). */
    public static <T> l<T> m(T value) {
        return wrap(Maybe.just(value));
    }

    /** doOnSubscribe(onSubscribe). */
    public final l<T> g(io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return wrap(doOnSubscribe(d -> onSubscribe.accept(new u2.d.f0.d.k(d))));
    }

    /** doFinally(onFinally). */
    public final l<T> e(io.reactivex.functions.Action onFinally) {
        return wrap(doFinally(onFinally));
    }

    /** toSingle(). */
    public final w<T> w() {
        return w.wrap(toSingle());
    }

    /** toFlowable(). */
    public final h<T> v() {
        return h.wrap(toFlowable());
    }

    /** onErrorResumeNext(resumeFunction). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final l<T> q(io.reactivex.functions.Function<? super Throwable, ?> resumeFunction) {
        return wrap(onErrorResumeNext((io.reactivex.functions.Function<? super Throwable, ? extends MaybeSource<? extends T>>) (io.reactivex.functions.Function) resumeFunction));
    }

    /** blockingGet(): the value, or null when empty. */
    public final T b() {
        return blockingGet();
    }

    /** flatMap(mapper). */
    public final <R> l<R> j(io.reactivex.functions.Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** flatMapCompletable(mapper). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final b_2 k(io.reactivex.functions.Function<? super T, ?> mapper) {
        return b_2.wrap(flatMapCompletable((io.reactivex.functions.Function<? super T, ? extends io.reactivex.CompletableSource>) (io.reactivex.functions.Function) mapper));
    }

    /** flatMapSingle(mapper). */
    public final <R> w<R> l(io.reactivex.functions.Function<? super T, ? extends io.reactivex.SingleSource<? extends R>> mapper) {
        return w.wrap(flatMapSingle(mapper));
    }

    /** doOnSuccess(onSuccess). */
    public final l<T> h(io.reactivex.functions.Consumer<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    /** map(mapper). */
    public final <R> l<R> n(io.reactivex.functions.Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn(scheduler). */
    public final l<T> o(io.reactivex.Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribeOn(scheduler). */
    public final l<T> t(io.reactivex.Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** subscribe(onSuccess, onError, onComplete). */
    public final io.reactivex.disposables.Disposable r(io.reactivex.functions.Consumer<? super T> onSuccess,
                             io.reactivex.functions.Consumer<? super Throwable> onError,
                             io.reactivex.functions.Action onComplete) {
        return subscribe(onSuccess, onError, onComplete);
    }
}
