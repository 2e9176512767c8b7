// Stand-in for androidx.work.PeriodicWorkRequest under its shrunk name s2.i0.p; p.a its Builder (worker class, repeat
// interval, flex interval).
package s2.i0;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

public class p extends v {
    public p(PeriodicWorkRequest real) {
        super(real);
    }

    public static class a extends v.a<a, p> {
        private final Class<? extends ListenableWorker> worker;
        private final long repeatInterval;
        private final TimeUnit repeatUnit;
        private final long flexInterval;
        private final TimeUnit flexUnit;

        public a(Class<? extends ListenableWorker> worker, long repeatInterval, TimeUnit repeatUnit, long flexInterval, TimeUnit flexUnit) {
            this.worker = worker;
            this.repeatInterval = repeatInterval;
            this.repeatUnit = repeatUnit;
            this.flexInterval = flexInterval;
            this.flexUnit = flexUnit;
        }

        @Override
        public p a() {
            return new p(fill(new PeriodicWorkRequest.Builder(worker, repeatInterval, repeatUnit, flexInterval, flexUnit)).build());
        }
    }
}
