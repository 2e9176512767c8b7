// Stand-in for kotlinx.coroutines.JobSupport under its obfuscated name n2.a.i1: the job that Job() and launch return, on a served kotlinx Job.
package n2.a;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public class i1 extends e1 {
    public i1(Job served) {
        super(served);
    }

    /** invokeOnCompletion(onCancelling, invokeImmediately, handler) */
    public DisposableHandle g(boolean onCancelling, boolean invokeImmediately, x2.o.b.l<? super Throwable, kotlin.Unit> handler) {
        return served.invokeOnCompletion(onCancelling, invokeImmediately, cause -> {
            handler.d(cause);
            return kotlin.Unit.INSTANCE;
        });
    }
}
