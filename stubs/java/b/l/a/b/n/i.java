// Stand-in for the obfuscated Play services class b.l.a.b.n.i (= com.google.android.gms.tasks.TaskExecutors): a is the main-thread executor.
package b.l.a.b.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private i() {
    }
}
