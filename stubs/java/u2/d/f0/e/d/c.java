// Stand-in for the obfuscated RxJava 2 operator MaybeFlatMapPublisher (u2.d.f0.e.d.c): hands on to the served Maybe.flatMapPublisher.
package u2.d.f0.e.d;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class c<T, R> extends u2.d.h<R> {
    private final Flowable<R> delegate;

    public c(MaybeSource<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper) {
        delegate = io.reactivex.Maybe.wrap(source).flatMapPublisher(mapper);
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        delegate.subscribe(subscriber);
    }
}
