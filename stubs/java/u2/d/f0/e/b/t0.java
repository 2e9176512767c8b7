// Stand-in for the obfuscated RxJava 2 operator FlowableSingleSingle (u2.d.f0.e.b.t0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

@SuppressWarnings("unchecked")
public final class t0<T> extends u2.d.w<T> {
    private final Single<T> delegate;

    public t0(org.reactivestreams.Publisher<T> source) {
        delegate = io.reactivex.Flowable.fromPublisher(source).singleOrError();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
