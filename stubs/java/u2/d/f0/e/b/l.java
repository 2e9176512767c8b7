// Stand-in for the obfuscated RxJava 2 operator FlowableEmpty (u2.d.f0.e.b.l): b is its instance.
package u2.d.f0.e.b;

import io.reactivex.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

public final class l extends u2.d.h<Object> {
    public static final l b = new l();

    private l() {
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        EmptySubscription.complete(subscriber);
    }
}
