// Stand-in for the obfuscated io.reactivex.Single (u2.d.w): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

public abstract class w<T> extends Single<T> implements a0<T> {

    /** The served source under this type. */
    public static <T> w<T> wrap(SingleSource<T> source) {
        if (source instanceof w) {
            return (w<T>) source;
        }
        return new w<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** subscribe(observer). */
    @Override
    public final void b(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /** just(value). */
    public static <T> w<T> p(T value) {
        return wrap(Single.just(value));
    }

    /** zip(first, second, zipper). */
    public static <T1, T2, R> w<R> F(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
                                     BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Single.zip(first, second, zipper));
    }

    /** zip(first, second, third, zipper). */
    public static <T1, T2, T3, R> w<R> E(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
                                         SingleSource<? extends T3> third,
                                         Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return wrap(Single.zip(first, second, third, zipper));
    }

    /** error(error). */
    public static <T> w<T> j(Throwable error) {
        return wrap(Single.error(error));
    }

    /** zip(first, second, third, fourth, zipper). */
    public static <T1, T2, T3, T4, R> w<R> D(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
                                             SingleSource<? extends T3> third, SingleSource<? extends T4> fourth,
                                             io.reactivex.functions.Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return wrap(Single.zip(first, second, third, fourth, zipper));
    }

    /** subscribeOn(scheduler). */
    public final w<T> A(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn(scheduler). */
    public final w<T> r(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** map(mapper). */
    public final <R> w<R> q(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** flatMap(mapper). */
    public final <R> w<R> l(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** flatMapCompletable(mapper). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final b_2 m(Function<? super T, ?> mapper) {
        return b_2.wrap(flatMapCompletable((Function<? super T, ? extends CompletableSource>) (Function) mapper));
    }

    /** doOnSuccess(onSuccess). */
    public final w<T> i(Consumer<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    /** doOnError(onError). */
    public final w<T> g(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** doFinally(onFinally). */
    public final w<T> f(io.reactivex.functions.Action onFinally) {
        return wrap(doFinally(onFinally));
    }

    /** blockingGet(). */
    public final T e() {
        return blockingGet();
    }

    /** onErrorResumeNext(resumeFunction). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final w<T> t(Function<? super Throwable, ?> resumeFunction) {
        return wrap(onErrorResumeNext((Function<? super Throwable, ? extends SingleSource<? extends T>>) (Function) resumeFunction));
    }

    /** onErrorReturn(valueSupplier). */
    public final w<T> u(Function<Throwable, ? extends T> valueSupplier) {
        return wrap(onErrorReturn(valueSupplier));
    }

    /** subscribe(onSuccess, onError). */
    public final io.reactivex.disposables.Disposable y(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** toFlowable(). */
    public final h<T> B() {
        return h.wrap(toFlowable());
    }

    /** flatMapMaybe(mapper). */
    public final <R> l<R> n(Function<? super T, ? extends io.reactivex.MaybeSource<? extends R>> mapper) {
        return l.wrap(flatMapMaybe(mapper));
    }

    /** flatMapPublisher(mapper). */
    public final <R> h<R> o(Function<? super T, ? extends org.reactivestreams.Publisher<? extends R>> mapper) {
        return h.wrap(flatMapPublisher(mapper));
    }

    /** toMaybe(). */
    public final l<T> C() {
        return l.wrap(toMaybe());
    }

    /** doOnSubscribe(onSubscribe). */
    public final w<T> h(Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return wrap(doOnSubscribe(onSubscribe));
    }

    /** onErrorReturnItem(item). */
    public final w<T> v(T item) {
        return wrap(onErrorReturnItem(item));
    }
}
