// Stand-in for org.reactivestreams.Subscriber under its obfuscated name b3.f.b_2 (a onError, b onComplete, d onNext, e onSubscribe); also a served Subscriber.
package b3.f;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface b_2<T> extends Subscriber<T> {
    void a(Throwable error);

    void b();

    void d(T value);

    void e(c subscription);

    @Override
    default void onSubscribe(Subscription subscription) {
        e(c.wrap(subscription));
    }

    @Override
    default void onNext(T value) {
        d(value);
    }

    @Override
    default void onError(Throwable error) {
        a(error);
    }

    @Override
    default void onComplete() {
        b();
    }
}
