// Stand-in for androidx.work.impl.WorkManagerImpl under its shrunk name s2.i0.y.l: e(context) the instance, c(name, policy,
// request) enqueueUniquePeriodicWork, d(name, policy, request) enqueueUniqueWork, d its task executor; hands on to the served WorkManager.
package s2.i0.y;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class l extends s2.i0.u {
    public final WorkManager a;
    public final s2.i0.y.t.s.b_2 d = new s2.i0.y.t.s.b_2();

    private l(WorkManager workManager) {
        super(workManager);
        this.a = workManager;
    }

    public static l e(Context context) {
        return new l(WorkManager.getInstance(context));
    }

    public void c(String uniqueWorkName, s2.i0.f policy, s2.i0.p request) {
        a.enqueueUniquePeriodicWork(uniqueWorkName, androidx.work.ExistingPeriodicWorkPolicy.valueOf(policy.name()),
                (PeriodicWorkRequest) request.real);
    }

    public void d(String uniqueWorkName, s2.i0.g policy, s2.i0.n request) {
        a.enqueueUniqueWork(uniqueWorkName, androidx.work.ExistingWorkPolicy.valueOf(policy.name()),
                (OneTimeWorkRequest) request.real);
    }
}
