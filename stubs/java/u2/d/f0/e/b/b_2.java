// Stand-in for the obfuscated RxJava 2 operator FlowableCombineLatest (u2.d.f0.e.b.b_2): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

@SuppressWarnings("unchecked")
public final class b_2<T, R> extends u2.d.h<R> {
    private final Flowable<R> delegate;

    public b_2(Iterable<? extends org.reactivestreams.Publisher<? extends T>> sources, io.reactivex.functions.Function<? super Object[], ? extends R> combiner, int bufferSize, boolean delayErrors) {
        delegate = delayErrors ? io.reactivex.Flowable.combineLatestDelayError(sources, combiner, bufferSize) : io.reactivex.Flowable.combineLatest(sources, combiner, bufferSize);
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> observer) {
        delegate.subscribe(observer);
    }
}
