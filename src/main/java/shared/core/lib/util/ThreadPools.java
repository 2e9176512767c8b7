package shared.core.lib.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** The thread pool background tasks of the router code run on. */
public final class ThreadPools {

    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    private ThreadPools() {
    }
}
