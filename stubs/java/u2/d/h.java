// Stand-in for the obfuscated io.reactivex.Flowable (u2.d.h): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public abstract class h<T> extends Flowable<T> {
    /** bufferSize(). */
    public static final int a_4 = Flowable.bufferSize();

    /** The served source under this type. */
    public static <T> h<T> wrap(Publisher<T> source) {
        if (source instanceof h) {
            return (h<T>) source;
        }
        return new h<T>() {
            @Override
            protected void subscribeActual(Subscriber<? super T> subscriber) {
                source.subscribe(subscriber);
            }
        };
    }

    /** interval(initialDelay, period, unit, scheduler). */
    public static h<Long> v(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        return wrap(Flowable.interval(initialDelay, period, unit, scheduler));
    }

    /** just(value). */
    public static <T> h<T> w(T value) {
        return wrap(Flowable.just(value));
    }

    /** fromIterable(source). */
    public static <T> h<T> u(Iterable<? extends T> source) {
        return wrap(Flowable.fromIterable(source));
    }

    /** flatMap(mapper, delayErrors, maxConcurrency, bufferSize). */
    public final <R> h<R> p(Function<? super T, ? extends Publisher<? extends R>> mapper, boolean delayErrors,
                            int maxConcurrency, int bufferSize) {
        return wrap(flatMap(mapper, delayErrors, maxConcurrency, bufferSize));
    }

    /** doOnEach(onNext, onError, onComplete, onAfterTerminate). */
    public final h<T> j(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                        Action onAfterTerminate) {
        return wrap(doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate));
    }

    /** retry(times, predicate). */
    public final h<T> B(long times, io.reactivex.functions.Predicate<? super Throwable> predicate) {
        return wrap(retry(times, predicate));
    }

    /** subscribe(onNext, onError, onComplete, onSubscribe). */
    public final io.reactivex.disposables.Disposable D(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                             Consumer<? super Subscription> onSubscribe) {
        return subscribe(onNext, onError, onComplete, onSubscribe);
    }

    /** observeOn(scheduler). */
    public final h<T> y(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribeOn(scheduler). */
    public final h<T> G(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** flatMapCompletable(mapper). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final b_2 q(Function<? super T, ?> mapper) {
        return b_2.wrap(flatMapCompletable((Function<? super T, ? extends io.reactivex.CompletableSource>) (Function) mapper));
    }

    /** doOnSubscribe(onSubscribe). */
    public final h<T> k(Consumer<? super Subscription> onSubscribe) {
        return wrap(doOnSubscribe(onSubscribe));
    }

    /** map(mapper). */
    public final <R> h<R> x(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** first(defaultItem). */
    public final w<T> m(T defaultItem) {
        return w.wrap(first(defaultItem));
    }

    /** firstOrError(). */
    public final w<T> o() {
        return w.wrap(firstOrError());
    }

    /** lastOrError(). */
    public final w<T> C() {
        return w.wrap(lastOrError());
    }

    /** firstElement(). */
    public final l<T> n() {
        return l.wrap(firstElement());
    }

    /** flatMapSingle(mapper). */
    public final <R> h<R> s(Function<? super T, ? extends io.reactivex.SingleSource<? extends R>> mapper) {
        return wrap(flatMapSingle(mapper));
    }

    /** onErrorResumeNext(resumeFunction). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final h<T> z(Function<? super Throwable, ?> resumeFunction) {
        return wrap(onErrorResumeNext((Function<? super Throwable, ? extends Publisher<? extends T>>) (Function) resumeFunction));
    }

    /** blockingFirst(). */
    public final T h() {
        return blockingFirst();
    }

    /** filter(predicate). */
    public final h<T> l(io.reactivex.functions.Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }
}
