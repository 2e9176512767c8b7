// Stand-in for the obfuscated RxJava 2 operator FlowableToListSingle (u2.d.f0.e.b.a1): hands on to the served RxJava 2.
package u2.d.f0.e.b;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class a1<T> extends u2.d.w<java.util.List<T>> {
    private final Single<java.util.List<T>> delegate;

    public a1(org.reactivestreams.Publisher<T> source) {
        delegate = io.reactivex.Flowable.fromPublisher(source).toList();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super java.util.List<T>> observer) {
        delegate.subscribe(observer);
    }
}
