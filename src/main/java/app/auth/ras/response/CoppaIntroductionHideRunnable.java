package app.auth.ras.response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber of the first-name profile call made after sign-in: it keeps the subscription in the
 * call's composite disposable and disposes of it once the call ends.
 */
public class CoppaIntroductionHideRunnable implements Observer<Object> {

    public final io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public CoppaIntroductionHideRunnable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        compositeDisposable.dispose();
    }

    @Override
    public void onComplete() {
        compositeDisposable.dispose();
    }
}
