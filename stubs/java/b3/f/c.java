// Stand-in for org.reactivestreams.Subscription under its obfuscated name b3.f.c (p is request); also a served Subscription.
package b3.f;

import org.reactivestreams.Subscription;

public interface c extends Subscription {
    void p(long n);

    @Override
    default void request(long n) {
        p(n);
    }

    /** The served subscription under this type. */
    static c wrap(Subscription subscription) {
        if (subscription instanceof c) {
            return (c) subscription;
        }
        return new c() {
            @Override
            public void p(long n) {
                subscription.request(n);
            }

            @Override
            public void cancel() {
                subscription.cancel();
            }
        };
    }
}
