// Stand-in for the obfuscated io.reactivex.ObservableTransformer (u2.d.t: apply is named a).
package u2.d;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public interface t<U, D> extends ObservableTransformer<U, D> {
    s<D> a(p<U> upstream);

    @Override
    default ObservableSource<D> apply(Observable<U> upstream) {
        return a(p.wrap(upstream));
    }
}
