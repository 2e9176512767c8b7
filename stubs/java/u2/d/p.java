// Stand-in for the obfuscated io.reactivex.Observable (u2.d.p): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.BiFunction;

public abstract class p<T> extends Observable<T> implements s<T> {

    /** The served source under this type. */
    public static <T> p<T> wrap(ObservableSource<T> source) {
        if (source instanceof p) {
            return (p<T>) source;
        }
        return new p<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** just(value). */
    public static <T> p<T> v(T value) {
        return wrap(Observable.just(value));
    }

    /** error(error). */
    public static <T> p<T> q(Throwable error) {
        return wrap(Observable.error(error));
    }

    /** range(start, count). */
    public static p<Integer> C(int start, int count) {
        return wrap(Observable.range(start, count));
    }

    /** timer(delay, unit). */
    public static p<Long> K(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    /** fromArray(items). */
    @SafeVarargs
    public static <T> p<T> t(T... items) {
        return wrap(Observable.fromArray(items));
    }

    /** doOnEach(onNext, onError, onComplete, onAfterTerminate). */
    public final p<T> o(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                        Action onAfterTerminate) {
        return wrap(doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate));
    }

    /** subscribe(onNext, onError, onComplete, onSubscribe). */
    public final Disposable F(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                     Consumer<? super Disposable> onSubscribe) {
        return new u2.d.f0.d.k(subscribe(onNext, onError, onComplete, onSubscribe));
    }

    /** take(count). */
    public final p<T> I(long count) {
        return wrap(take(count));
    }

    /** throttleFirst(windowDuration, unit). */
    public final p<T> J(long windowDuration, TimeUnit unit) {
        return wrap(throttleFirst(windowDuration, unit));
    }

    /** doOnComplete(onComplete). */
    public final p<T> p(Action onComplete) {
        return wrap(doOnComplete(onComplete));
    }

    /** observeOn(scheduler). */
    public final p<T> y(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribeOn(scheduler). */
    public final p<T> H(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** debounce(timeout, unit). */
    public final p<T> l(long timeout, TimeUnit unit) {
        return wrap(debounce(timeout, unit));
    }

    /** filter(predicate). */
    public final p<T> r(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** flatMap(mapper, delayErrors, maxConcurrency). */
    public final <R> p<R> s(Function<? super T, ? extends ObservableSource<? extends R>> mapper, boolean delayErrors,
                            int maxConcurrency) {
        return wrap(flatMap(mapper, delayErrors, maxConcurrency));
    }

    /** map(mapper). */
    public final <R> p<R> w(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** merge(first, second). */
    public static <T> p<T> x(ObservableSource<? extends T> first, ObservableSource<? extends T> second) {
        return wrap(Observable.merge(first, second));
    }

    /** zipWith(other, zipper). */
    public final <U, R> p<R> M(ObservableSource<? extends U> other, BiFunction<? super T, ? super U, ? extends R> zipper) {
        return wrap(zipWith(other, zipper));
    }

    /** subscribe(observer). */
    public final void e(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** compose(transformer). */
    public final <R> p<R> j(io.reactivex.ObservableTransformer<? super T, ? extends R> transformer) {
        return wrap(compose(transformer));
    }

    /** cast(type). */
    public final <U> p<U> i(Class<U> type) {
        return wrap(cast(type));
    }

    /** onErrorResumeNext(resumeFunction). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final p<T> z(Function<? super Throwable, ?> resumeFunction) {
        return wrap(onErrorResumeNext((Function<? super Throwable, ? extends ObservableSource<? extends T>>) (Function) resumeFunction));
    }

    /** onErrorReturn(valueSupplier). */
    public final p<T> A(Function<? super Throwable, ? extends T> valueSupplier) {
        return wrap(onErrorReturn(valueSupplier));
    }

    /** ignoreElements(). */
    public final b_2 B() {
        return b_2.wrap(ignoreElements());
    }

    /** share(). */
    public final p<T> D() {
        return wrap(share());
    }

    /** blockingFirst(). */
    public final T h() {
        return blockingFirst();
    }

    /** delay(delay, unit). */
    public final p<T> m(long delay, TimeUnit unit) {
        return wrap(delay(delay, unit));
    }
}
