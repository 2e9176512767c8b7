// Stand-in for the obfuscated RxJava 2 operator FlowableSwitchIfEmpty (u2.d.f0.e.b.w0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

@SuppressWarnings("unchecked")
public final class w0<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public w0(org.reactivestreams.Publisher<T> source, org.reactivestreams.Publisher<? extends T> other) {
        delegate = io.reactivex.Flowable.fromPublisher(source).switchIfEmpty(io.reactivex.Flowable.fromPublisher(other).map(value -> (T) value));
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
