package jobs.background;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's WorkManager (made on demand from the Application's configuration) as the program
 * uses it: work is queued by the program's own calls and WorkManager runs it by itself (the phone
 * has a network: app.start.ConnectedPhone); a periodic work's next period is run here at once.
 */
final class Work {

    private Work() {
    }

    /**
     * Drops the WorkManager of an earlier test's Application (WorkManager keeps one per process),
     * so the next one is made for this test's Application. The one that this test's Application
     * made at its start stays: the program has one, and a second one on the same database starts
     * the same work again and puts a run in progress back to ENQUEUED.
     */
    static void reset() throws ReflectiveOperationException {
        drop(RuntimeEnvironment.getApplication());
    }

    /** After a test: drops its Application's WorkManager too, so the next Application makes its own at its start. */
    static void forget() throws ReflectiveOperationException {
        drop(null);
    }

    private static void drop(Context keep) throws ReflectiveOperationException {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            WorkManagerImpl instance = (WorkManagerImpl) field.get(null);
            if (instance != null && instance.getApplicationContext() != keep) {
                field.set(null, null);
            }
        }
    }

    /** The work queued under that unique name once WorkManager has run it (up to 30 s), as WorkManager keeps it. */
    static WorkInfo awaitRun(Context context, String uniqueName) throws Exception {
        WorkInfo last = null;
        for (int i = 0; i < 300; i++) {
            List<WorkInfo> infos = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
            last = infos.isEmpty() ? null : infos.get(infos.size() - 1);
            if (last != null && (last.getState().isFinished() || last.getRunAttemptCount() > 0
                    && last.getState() == WorkInfo.State.ENQUEUED)) {
                return last;
            }
            // WorkManager starts a worker from the main thread
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        throw new AssertionError(uniqueName + " did not run: " + last);
    }

    /**
     * Runs the periodic work queued under that unique name once, as WorkManager does when its
     * period has come (on a phone some minutes after it was queued): the worker made by the app's
     * configured WorkerFactory from the queued class name, input data, tags and attempt count, and
     * its result once it has finished.
     */
    static ListenableWorker.Result runQueued(Context context, String uniqueName) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(uniqueName).get();
        if (infos.isEmpty()) {
            throw new AssertionError("nothing queued under " + uniqueName);
        }
        WorkInfo info = infos.get(infos.size() - 1);
        // (the database is read off the main thread, as WorkManager's runner does)
        WorkSpec spec = java.util.concurrent.CompletableFuture.supplyAsync(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
        Configuration configuration = workManager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(info.getId(), spec.input, info.getTags(),
                new WorkerParameters.RuntimeExtras(), info.getRunAttemptCount(), spec.getGeneration(),
                configuration.getExecutor(), workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(),
                new WorkProgressUpdater(workManager.getWorkDatabase(), workManager.getWorkTaskExecutor()),
                new WorkForegroundUpdater(workManager.getWorkDatabase(), workManager.getProcessor(), workManager.getWorkTaskExecutor()));
        ListenableWorker worker = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        return worker.startWork().get(30, TimeUnit.SECONDS);
    }
}
