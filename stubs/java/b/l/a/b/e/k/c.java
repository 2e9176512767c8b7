// Stand-in for the obfuscated Play services class b.l.a.b.e.k.c (= GoogleApiClient): connects at once (the APIs are the
// stand-ins beside it), tells its callbacks on the main thread, and runs calls against the platform services.
package b.l.a.b.e.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final Context context;
    private final List<b_2> connectionCallbacks;
    private final List<c_2> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    protected c(Context context, List<b_2> connectionCallbacks, List<c_2> failedListeners) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
        this.failedListeners = new ArrayList<>(failedListeners);
    }

    /** blockingConnect. */
    public b.l.a.b.e.b_2 c() {
        connected = true;
        return new b.l.a.b.e.b_2(0);
    }

    /** connect. */
    public void d() {
        if (connected) {
            return;
        }
        connected = true;
        mainHandler.post(() -> {
            for (b_2 callback : connectionCallbacks) {
                callback.onConnected(null);
            }
        });
    }

    /** disconnect. */
    public void e() {
        connected = false;
    }

    /** enqueue: runs the call now. */
    public <R extends g, T extends Call<R>> T f(T call) {
        return g(call);
    }

    /** execute: runs the call; one on a client that is not connected fails with API_NOT_CONNECTED (17). */
    public <R extends g, T extends Call<R>> T g(T call) {
        if (connected) {
            call.run(context);
        } else {
            call.setResult(call.failed(17));
        }
        return call;
    }

    /** isConnected. */
    public boolean i() {
        return connected;
    }

    /** ConnectionCallbacks. */
    public interface b_2 {
        void onConnected(android.os.Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    /** OnConnectionFailedListener. */
    public interface c_2 {
        void onConnectionFailed(b.l.a.b.e.b_2 result);
    }

    /** One call to an API: run sets the result. */
    public abstract static class Call<R extends g> extends BasePendingResult<R> {
        protected abstract void run(Context context);
    }

    /** A call whose result is a Status. */
    public abstract static class StatusCall extends Call<Status> {
        @Override
        public Status failed(int statusCode) {
            return new Status(statusCode);
        }
    }

    /** Builder. */
    public static class a {
        private final Context context;
        private final List<b.l.a.b.e.k.a.a<?>> apis = new ArrayList<>();
        public final List<b_2> l = new ArrayList<>();
        public final List<c_2> m = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        /** addApi. */
        public a a(b.l.a.b.e.k.a.a<?> api) {
            apis.add(api);
            return this;
        }

        /** build. */
        public c b() {
            if (apis.isEmpty()) {
                throw new IllegalArgumentException("must call addApi() to add at least one API");
            }
            return new b.l.a.b.e.k.i.k0(context, l, m, apis);
        }
    }
}
