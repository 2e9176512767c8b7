// Stand-in for the obfuscated RxJava 2 operator FlowableRetryWhen (u2.d.f0.e.b.q0): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class q0<T> extends u2.d.h<T> {
    private final Flowable<T> delegate;

    public q0(org.reactivestreams.Publisher<T> source, io.reactivex.functions.Function<? super io.reactivex.Flowable<Throwable>, ? extends org.reactivestreams.Publisher<?>> handler) {
        // the handler gets the errors as the obfuscated Flowable (u2.d.h), as the app's handlers cast them
        delegate = io.reactivex.Flowable.fromPublisher(source).retryWhen(errors -> handler.apply(u2.d.h.wrap(errors)));
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        delegate.subscribe(observer);
    }
}
