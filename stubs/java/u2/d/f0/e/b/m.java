// Stand-in for the obfuscated RxJava 2 operator FlowableError (u2.d.f0.e.b.m): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class m<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public m(java.util.concurrent.Callable<? extends Throwable> errorSupplier) {
        delegate = io.reactivex.Flowable.error(errorSupplier);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
