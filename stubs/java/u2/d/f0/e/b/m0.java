// Stand-in for the obfuscated RxJava 2 operator FlowableReduceSeedSingle (u2.d.f0.e.b.m0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.BiFunction;

import org.reactivestreams.Publisher;

public final class m0<T, R> extends u2.d.w<R> {
    private final Single<R> delegate;

    public m0(Publisher<T> source, R seed, BiFunction<R, ? super T, R> reducer) {
        delegate = Flowable.fromPublisher(source).reduce(seed, reducer);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        delegate.subscribe(observer);
    }
}
