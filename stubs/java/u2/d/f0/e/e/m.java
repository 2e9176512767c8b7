// Stand-in for the obfuscated RxJava 2 operator ObservableEmpty (u2.d.f0.e.e.m): a is its instance.
package u2.d.f0.e.e;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class m extends u2.d.p<Object> {
    public static final m a = new m();

    private m() {
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }
}
