// Stand-in for the obfuscated RxJava 2 operator FlowableSingleSingle (u2.d.f0.e.b.u0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

@SuppressWarnings("unchecked")
public final class u0<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public u0(org.reactivestreams.Publisher<T> source, T defaultValue) {
        delegate = io.reactivex.Flowable.fromPublisher(source).single(defaultValue);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
