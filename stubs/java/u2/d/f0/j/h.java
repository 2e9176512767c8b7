// Stand-in for io.reactivex.internal.util.NotificationLite under its obfuscated name u2.d.f0.j.h: COMPLETE and b_2 (an error) stand for
// the terminal events in a queue of values; a(value, subscriber) delivers one.
package u2.d.f0.j;

import org.reactivestreams.Subscriber;

public enum h {
    COMPLETE;

    /** An error, wrapped so that it can be queued beside values. */
    public static final class b_2 implements java.io.Serializable {
        final Throwable e;

        public b_2(Throwable e) {
            this.e = e;
        }
    }

    /** acceptFull: hands the value or terminal event to the subscriber; true when it was terminal. */
    @SuppressWarnings("unchecked")
    static <T> boolean a(Object value, Subscriber<? super T> subscriber) {
        if (value == COMPLETE) {
            subscriber.onComplete();
            return true;
        }
        if (value instanceof b_2) {
            subscriber.onError(((b_2) value).e);
            return true;
        }
        subscriber.onNext((T) value);
        return false;
    }
}
