// Stand-in for WorkManager's task executor under its shrunk name s2.i0.y.t.s.b_2: a is its background executor.
package s2.i0.y.t.s;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
    public final Executor a = Executors.newSingleThreadExecutor();
}
