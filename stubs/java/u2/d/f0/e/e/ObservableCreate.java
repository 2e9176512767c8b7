// Stand-in for RxJava 2's ObservableCreate under its unobfuscated name (u2.d.f0.e.e.ObservableCreate): the same as u2.d.f0.e.e.h.
package u2.d.f0.e.e;

import io.reactivex.Observer;

public final class ObservableCreate<T> extends u2.d.p<T> {
    private final h<T> delegate;

    public ObservableCreate(u2.d.r<T> source) {
        delegate = new h<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }
}
