// Stand-in for the obfuscated RxJava 2 operator FlowableMap (u2.d.f0.e.b.k0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

@SuppressWarnings("unchecked")
public final class k0<T, U> extends u2.d.h<U> {
    private final Flowable<U> delegate;

    public k0(org.reactivestreams.Publisher<T> source, io.reactivex.functions.Function<? super T, ? extends U> mapper) {
        delegate = io.reactivex.Flowable.fromPublisher(source).map(mapper);
    }

    @Override
    protected void subscribeActual(Subscriber<? super U> observer) {
        delegate.subscribe(observer);
    }
}
