// Stand-in for the obfuscated RxJava 2 operator FlowableFromIterable (u2.d.f0.e.b.x): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class x<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public x(Iterable<? extends T> source) {
        delegate = io.reactivex.Flowable.fromIterable(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
