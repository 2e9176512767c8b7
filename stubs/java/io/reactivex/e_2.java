// Stand-in for io.reactivex.Observable under the obfuscated name io.reactivex.e_2 that the tmoid SDK code uses: each operator hands on to the served RxJava 2.
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public abstract class e_2<T> extends Observable<T> {

    private static <T> e_2<T> over(ObservableSource<T> source) {
        return new e_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** fromCallable(callable). */
    public static <T> e_2<T> b(Callable<? extends T> callable) {
        return over(Observable.fromCallable(callable));
    }

    /** subscribeOn(scheduler). */
    public final e_2<T> b(Scheduler scheduler) {
        return over(subscribeOn(scheduler));
    }

    /** observeOn(scheduler). */
    public final e_2<T> a(Scheduler scheduler) {
        return over(observeOn(scheduler));
    }

    /** onErrorReturn(valueSupplier). */
    public final e_2<T> b(Function<? super Throwable, ? extends T> valueSupplier) {
        return over(onErrorReturn(valueSupplier));
    }

    /** subscribe(onNext). */
    public final Disposable b(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** doOnNext(onNext). */
    public final e_2<T> a(Consumer<? super T> onNext) {
        return over(doOnNext(onNext));
    }

    /** subscribe(). */
    public final Disposable c() {
        return subscribe();
    }
}
