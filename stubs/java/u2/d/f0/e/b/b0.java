// Stand-in for the obfuscated RxJava 2 operator FlowableJust (u2.d.f0.e.b.b0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class b0<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public b0(T value) {
        delegate = io.reactivex.Flowable.just(value);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
