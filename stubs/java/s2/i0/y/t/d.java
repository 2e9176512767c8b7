// Stand-in for WorkManager's PruneWorkRunnable under its shrunk name s2.i0.y.t.d: removes finished work from the served
// WorkManager's database (pruneWork).
package s2.i0.y.t;

public class d implements Runnable {
    private final s2.i0.y.l workManager;

    public d(s2.i0.y.l workManager) {
        this.workManager = workManager;
    }

    @Override
    public void run() {
        workManager.a.pruneWork();
    }
}
