// Stand-in for the obfuscated Play services class b.l.a.b.e.m.j0 (PendingResultUtil's status listener): completes the
// task of a TaskCompletionSource from a pending result.
package b.l.a.b.e.m;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class j0<R extends b.l.a.b.e.k.g, T> implements b.l.a.b.e.k.d.a {
    private final BasePendingResult<R> result;
    private final b.l.a.b.n.h<T> source;
    private final o.a<R, T> resultConverter;
    private final o.b_2 statusConverter;

    public j0(BasePendingResult<R> result, b.l.a.b.n.h<T> source, o.a<R, T> resultConverter, o.b_2 statusConverter) {
        this.result = result;
        this.source = source;
        this.resultConverter = resultConverter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void a(Status status) {
        if (status.isSuccess()) {
            source.a.setResult(resultConverter.a(result.l()));
        } else {
            source.a.setException(statusConverter.a(status));
        }
    }
}
