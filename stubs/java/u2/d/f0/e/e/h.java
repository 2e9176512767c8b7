// Stand-in for the obfuscated io.reactivex.internal.operators.observable.ObservableCreate (u2.d.f0.e.e.h).
package u2.d.f0.e.e;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public final class h<T> extends u2.d.p<T> {
    private final Observable<T> delegate;

    public h(u2.d.r<T> source) {
        delegate = Observable.create(emitter -> source.a(new a<>(emitter)));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        delegate.subscribe(observer);
    }

    /** The emitter handed to the source (CreateEmitter). */
    public static final class a<T> implements u2.d.q<T>, io.reactivex.disposables.Disposable {
        private final ObservableEmitter<T> emitter;

        a(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return emitter.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }

        @Override
        public void dispose() {
            if (emitter instanceof Disposable) {
                ((Disposable) emitter).dispose();
            }
        }
    }
}
