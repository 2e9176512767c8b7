// Stand-in for androidx.work.OneTimeWorkRequest under its shrunk name s2.i0.n; n.a its Builder (worker class).
package s2.i0;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public class n extends v {
    public n(OneTimeWorkRequest real) {
        super(real);
    }

    public static class a extends v.a<a, n> {
        private final Class<? extends ListenableWorker> worker;

        public a(Class<? extends ListenableWorker> worker) {
            this.worker = worker;
        }

        @Override
        public n a() {
            return new n(fill(new OneTimeWorkRequest.Builder(worker)).build());
        }
    }
}
