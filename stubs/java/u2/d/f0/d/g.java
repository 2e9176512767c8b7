// Stand-in for the obfuscated io.reactivex.internal.observers.ConsumerSingleObserver (u2.d.f0.d.g): hands on to the served RxJava 2.
package u2.d.f0.d;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class g<T> implements SingleObserver<T>, io.reactivex.disposables.Disposable {
    private final ConsumerSingleObserver<T> delegate;

    public g(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        delegate = new ConsumerSingleObserver<>(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        delegate.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void dispose() {
        delegate.dispose();
    }

    @Override
    public boolean isDisposed() {
        return delegate.isDisposed();
    }
}
