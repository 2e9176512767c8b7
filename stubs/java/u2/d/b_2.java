// Stand-in for the obfuscated io.reactivex.Completable (u2.d.b_2): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class b_2 extends Completable implements f {

    /** The served source under this type. */
    public static b_2 wrap(CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new b_2() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    /** error(error). */
    public static b_2 p(Throwable error) {
        return wrap(Completable.error(error));
    }

    /** subscribeWith(observer): the observer, subscribed. */
    public final <E extends CompletableObserver> E N(E observer) {
        return subscribeWith(observer);
    }

    /** subscribeOn(scheduler). */
    public final b_2 y(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn(scheduler). */
    public final b_2 q(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** andThen(next). */
    public final <T> w<T> h(SingleSource<T> next) {
        return w.wrap(andThen(next));
    }

    /** andThen(next). */
    public final b_2 e(CompletableSource next) {
        return wrap(andThen(next));
    }

    /** doOnComplete(onComplete). */
    public final b_2 k(Action onComplete) {
        return wrap(doOnComplete(onComplete));
    }

    /** doOnSubscribe(onSubscribe). */
    public final b_2 n(Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return wrap(doOnSubscribe(onSubscribe));
    }

    /** subscribe(onComplete). */
    public final io.reactivex.disposables.Disposable p(Action onComplete) {
        return subscribe(onComplete);
    }

    /** blockingGet(): the error, or null on completion. */
    public final Throwable i() {
        return blockingGet();
    }

    /** onErrorResumeNext(errorMapper). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final b_2 s(Function<? super Throwable, ?> errorMapper) {
        return wrap(onErrorResumeNext((Function<? super Throwable, ? extends CompletableSource>) (Function) errorMapper));
    }

    /** subscribe(onComplete, onError). */
    public final io.reactivex.disposables.Disposable w(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }

    /** onErrorComplete(). */
    public final b_2 r() {
        return wrap(onErrorComplete());
    }

    /** doOnError(onError). */
    public final b_2 l(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** doOnTerminate(onTerminate). */
    public final b_2 j(Action onTerminate) {
        return wrap(doOnTerminate(onTerminate));
    }

    /** andThen(next). */
    public final <T> l<T> g(io.reactivex.MaybeSource<T> next) {
        return l.wrap(andThen(next));
    }

    /** andThen(next). */
    public final <T> h<T> f(org.reactivestreams.Publisher<T> next) {
        return h.wrap(andThen(next));
    }

    /** subscribe(). */
    public final io.reactivex.disposables.Disposable u() {
        return subscribe();
    }
}
