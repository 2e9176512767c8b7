// Stand-in for the obfuscated io.reactivex.Maybe (u2.d.l): each obfuscated operator hands on to the served RxJava 2.
package u2.d;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public abstract class l<T> extends Maybe<T> {

    /** The served source under this type. */
    public static <T> l<T> wrap(MaybeSource<T> source) {
        if (source instanceof l) {
            return (l<T>) source;
        }
        return new l<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** just(value). */
    public static <T> l<T> m(T value) {
        return wrap(Maybe.just(value));
    }

    /** toSingle(). */
    public final w<T> w() {
        return w.wrap(toSingle());
    }

    /** toFlowable(). */
    public final h<T> v() {
        return h.wrap(toFlowable());
    }

    /** flatMapCompletable(mapper). */
    public final b_2 j(io.reactivex.functions.Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        return b_2.wrap(flatMapCompletable(mapper));
    }
}
