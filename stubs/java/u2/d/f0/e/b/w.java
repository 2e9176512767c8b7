// Stand-in for the obfuscated RxJava 2 operator FlowableFromCallable (u2.d.f0.e.b.w): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

@SuppressWarnings("unchecked")
public final class w<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public w(java.util.concurrent.Callable<? extends T> callable) {
        delegate = io.reactivex.Flowable.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
