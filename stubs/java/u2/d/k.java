// Stand-in for io.reactivex.FlowableSubscriber under its obfuscated name u2.d.k: a b3.f.b_2 Subscriber that the served Flowable takes.
package u2.d;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public interface k<T> extends b3.f.b_2<T>, FlowableSubscriber<T> {
    @Override
    default void onSubscribe(Subscription subscription) {
        e(b3.f.c.wrap(subscription));
    }
}
