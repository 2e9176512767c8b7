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

/**
 * The app's WorkManager (made on demand from the Application's configuration) as the program
 * uses it: work is queued by the program's own calls, then run as WorkManager runs it.
 */
final class Work {

    private Work() {
    }

    /**
     * Drops the WorkManager of an earlier test's Application (WorkManager keeps one per process),
     * so the next one is made for this test's Application.
     */
    static void reset() throws ReflectiveOperationException {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the work queued under that unique name once, as WorkManager's runner does: the worker
     * made by the app's configured WorkerFactory from the queued class name, input data, tags and
     * attempt count, and its result once it has finished. (WorkManager's own schedulers leave the
     * work alone here: Robolectric's process has no name, so WorkManager takes it for a secondary
     * process.)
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
