// Stand-in for the obfuscated RxJava 2 operator FlowableDelay (u2.d.f0.e.b.e): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class e<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public e(org.reactivestreams.Publisher<T> source, long delay, java.util.concurrent.TimeUnit unit, io.reactivex.Scheduler scheduler, boolean delayError) {
        delegate = io.reactivex.Flowable.fromPublisher(source).delay(delay, unit, scheduler, delayError);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
