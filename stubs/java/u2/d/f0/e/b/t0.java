// Stand-in for the obfuscated RxJava 2 operator FlowableSingleMaybe (u2.d.f0.e.b.t0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

public final class t0<T> extends u2.d.l<T> {
    private final Maybe<T> delegate;

    public t0(org.reactivestreams.Publisher<T> source) {
        delegate = io.reactivex.Flowable.fromPublisher(source).singleElement();
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        delegate.subscribe(observer);
    }
}
