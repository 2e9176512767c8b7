package lib.common.core.async;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** The shared executor that background commands run on when they do not name their own. */
public final class ExecutorHolder {
    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    private ExecutorHolder() {
    }
}
