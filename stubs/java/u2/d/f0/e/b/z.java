// Stand-in for the obfuscated RxJava 2 FlowableInternalHelper.RequestMax (u2.d.f0.e.b.z): requests everything.
package u2.d.f0.e.b;

import org.reactivestreams.Subscription;

public enum z implements io.reactivex.functions.Consumer<Subscription> {
    INSTANCE;

    @Override
    public void accept(Subscription subscription) {
        subscription.request(Long.MAX_VALUE);
    }
}
