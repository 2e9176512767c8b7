// Stand-in for androidx.core.app.JobIntentService under its shrunk name s2.j.d.e: d(Intent) is onHandleWork, a(...) is enqueueWork.
package s2.j.d;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public abstract class e extends JobIntentService {
    public static void a(Context context, Class<?> cls, int jobId, Intent work) {
        enqueueWork(context, cls, jobId, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        d(intent);
    }

    public abstract void d(Intent intent);
}
