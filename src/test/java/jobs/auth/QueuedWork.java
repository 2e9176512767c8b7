package jobs.auth;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's job scheduler as far as the JobIntentServices need it: Robolectric keeps enqueued
 * work but never hands it to the service, so this shadow records each work item and run() delivers
 * them, in order, to a freshly created service on a worker thread (as the system would).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<JobWorkItem> QUEUE = new ArrayList<>();
    private static final List<String> SERVICES = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (QUEUE) {
            QUEUE.add(work);
            SERVICES.add(job.getService().getClassName());
        }
        return super.enqueue(job, work);
    }

    /** Runs the queued work (and the work that it queues) until none is left; returns the services run. */
    public static List<String> run() throws Exception {
        List<String> ran = new ArrayList<>();
        while (true) {
            JobWorkItem work;
            String service;
            synchronized (QUEUE) {
                if (QUEUE.isEmpty()) {
                    break;
                }
                work = QUEUE.remove(0);
                service = SERVICES.remove(0);
            }
            Service instance = Robolectric.buildService(Class.forName(service).asSubclass(Service.class)).create().get();
            // the system hands work to onHandleWork on a worker thread of the service
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    ((s2.j.d.e) instance).d(new Intent(work.getIntent()));
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }, service);
            worker.start();
            worker.join(60_000);
            if (failure[0] != null) {
                throw new AssertionError(service + " failed", failure[0]);
            }
            ran.add(service.substring(service.lastIndexOf('.') + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ran;
    }

    public static void clear() throws Exception {
        synchronized (QUEUE) {
            QUEUE.clear();
            SERVICES.clear();
        }
        // JobIntentService keeps each service's enqueuer, with the job scheduler of the test that
        // first queued work for it, for the JVM's life: dropped here, a later test's work reaches
        // this shadow's scheduler instead of an earlier test's.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        synchronized (androidx.core.app.JobIntentService.class) {
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        }
    }
}
