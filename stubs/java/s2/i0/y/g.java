// Stand-in for androidx.work.impl.WorkContinuationImpl under its shrunk name s2.i0.y.g: a unique chain of one-time requests
// (ctor: manager, unique name, policy, requests); a() enqueues it through the served WorkManager.
package s2.i0.y;

import androidx.work.OneTimeWorkRequest;

import java.util.ArrayList;
import java.util.List;

public class g {
    private final l manager;
    private final String uniqueName;
    private final s2.i0.g policy;
    private final List<? extends s2.i0.n> requests;

    public g(l manager, String uniqueName, s2.i0.g policy, List<? extends s2.i0.n> requests) {
        this.manager = manager;
        this.uniqueName = uniqueName;
        this.policy = policy;
        this.requests = requests;
    }

    public void a() {
        List<OneTimeWorkRequest> work = new ArrayList<>();
        for (s2.i0.n request : requests) {
            work.add((OneTimeWorkRequest) request.real);
        }
        manager.a.enqueueUniqueWork(uniqueName, androidx.work.ExistingWorkPolicy.valueOf(policy.name()), work);
    }
}
