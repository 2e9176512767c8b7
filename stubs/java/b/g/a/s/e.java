// Stand-in for the obfuscated com.bumptech.glide.request.RequestFutureTarget (b.g.a.s.e): wraps a served Glide 4.12 FutureTarget.
package b.g.a.s;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.bumptech.glide.request.FutureTarget;

public class e<R> implements b_2<R> {
    public final FutureTarget<R> real;

    public e(FutureTarget<R> real) {
        this.real = real;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return real.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return real.isCancelled();
    }

    @Override
    public boolean isDone() {
        return real.isDone();
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        return real.get();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return real.get(timeout, unit);
    }
}
