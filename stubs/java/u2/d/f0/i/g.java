// Stand-in for io.reactivex.internal.subscriptions.SubscriptionHelper under its obfuscated name u2.d.f0.i.g: hands on to the served one.
package u2.d.f0.i;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

public final class g {
    private g() {
    }

    /** validate(current, next): false (next cancelled, error reported) when a subscription is already set or next is null. */
    public static boolean r(Subscription current, Subscription next) {
        return SubscriptionHelper.validate(current, next);
    }
}
