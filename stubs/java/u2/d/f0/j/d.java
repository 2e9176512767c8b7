// Stand-in for the obfuscated RxJava 2 EmptyComponent (u2.d.f0.j.d): an observer that lets the work run, ignores its results and hands errors to RxJavaPlugins.
package u2.d.f0.j;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class d implements Observer<Object>, MaybeObserver<Object>, SingleObserver<Object>, CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    @Override
    public void onComplete() {
    }
}
