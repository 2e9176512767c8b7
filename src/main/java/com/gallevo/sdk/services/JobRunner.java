/*
 * Carries out one GallevoWorker run once StartWorkRunnable launches it. g picks the single job
 * tag, times the job, dispatches to the task whose Watermark name the tag contains, and completes
 * the worker's future. After the task it broadcasts a timing event, stores a last-run timestamp in
 * the ConfigKeys preferences and posts a RecurringTask for that watermark. f and a both copy the
 * runner with a new completion and the given scope object, and f then runs g at once. Timing
 * passes through the worker's startTime and scheduleDelay fields, which are written before the
 * task and read after it.
 */
package com.gallevo.sdk.services;

import app.drive.event.upload.SdkPreferences.PreferenceKey;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.ListenableWorker;

import app.core2.Logger2;
import app.drive.callback.KillSwitchPoller;
import app.health.ConfigKeys;
import app.health.ConfigKeys.Watermark;
import app.health.RecurringTask;
import app.health.SdkHealthCollector;
import app.upload.BackgroundHandler;
import app.upload.TripDataStore;
import app.upload.DatabaseCleanupTask;
import app.upload.LameDuckCleanUp;
import app.upload.ResetConnectionsTask;
import app.upload.UploaderTask;
import app.drive.event.upload.SdkPreferences;
import app.drive.event.upload.SdkPreferences.PreferenceKey;

import app.upload.LocalBroadcaster;

import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.detection.JobSchedulerMetricGenerator;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.ResultFuture;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import n2.a.e1;
import n2.a.z;

import s2.i0.c;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import x2.l.d;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import x2.l.j.a.i;
import x2.o.b.p;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.gallevo.sdk.services.GallevoWorker$startWork$1$1", f = "GallevoWorker.kt", l = {}, m = "invokeSuspend")
public final class JobRunner extends i implements p<z, d<? super Unit>, Object> {
    // Filled in by f or a on the freshly built copy; g reads it to find the value handed to every
    // task.
    public z scope;
    public final StartWorkRunnable runnable;

    // Builds a new runner for the given completion, binds the scope object to it, then runs g
    // straight away with Unit and returns g's result.
    @Override
    public final Object f(Object scopeObj, Object completionObj) {
        d<? super Unit> completion = (d<? super Unit>) completionObj;
        Intrinsics.checkNotNullParameter(completion, "completion");
        JobRunner runner = new JobRunner(this.runnable, completion);
        runner.scope = (z) scopeObj;
        return runner.g(Unit.INSTANCE);
    }

    public JobRunner(StartWorkRunnable startWorkRunnable, d continuation) {
        super(2, continuation);
        this.runnable = startWorkRunnable;
    }

    // Same copy-and-bind step as f, but returns the new runner without running g.
    @Override
    public final d<Unit> a(Object obj, d<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        JobRunner runner = new JobRunner(this.runnable, completion);
        runner.scope = (z) obj;
        return (d<Unit>) (d) runner;
    }

    @Override
    public final Object g(Object input) {
        Unit you = Unit.INSTANCE;
        u2.d.i0.a.s0(input);
        z scope = this.scope;
        this.runnable.worker.log("startWork", "Running Gallevo Worker");
        Iterable<String> tags = this.runnable.worker.getTags();
        // Only the job's own tag is relevant; the worker class tag is skipped
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : tags) {
            if (!Intrinsics.areEqual(str, GallevoWorker.class.getCanonicalName())) {
                arrayList.add(str);
            }
        }
        // The job runs only when exactly one tag is left after removing the class tag; with none
        // or several, g returns without running any task.
        if (!arrayList.isEmpty() && arrayList.size() <= 1) {
            // Recorded before dispatch so runDuration below can be measured from it.
            this.runnable.worker.startTime = Clock.now();
            GallevoWorker workerParams = this.runnable.worker;
            long now = Clock.now();
            s2.i0.e inputData = new s2.i0.e(workerParams.getInputData());
            Intrinsics.checkNotNullExpressionValue(inputData, "inputData");
            long scheduledTimestamp = inputData.e("scheduledTimestamp", -1);
            // Example: scheduled at 10,000 ms and started at 13,500 ms gives a scheduleDelay of
            // 3,500 ms. A stored -1 is carried through as -1 and later turns off the timing
            // broadcast.
            if (scheduledTimestamp == -1) {
                now = -1;
            } else {
                now -= scheduledTimestamp;
            }
            workerParams.scheduleDelay = now;
            String jobTag = (String) CollectionsKt.first(arrayList);
            workerParams = this.runnable.worker;
            // This value taken from the scope is passed to whichever task runs; the health branch
            // checks it for cancellation.
            e1 deferred = scope.h().get(e1.O);
            Intrinsics.checkNotNullExpressionValue(jobTag, "jobTag");
            GallevoWorker gallevoWorker = workerParams;
            Objects.requireNonNull(gallevoWorker);
            // Stays FAILURE when no branch matches the tag, or when the health branch finds the
            // value cancelled.
            GallevoWorker.JobOutcome jobOutcome = GallevoWorker.JobOutcome.FAILURE;
            Intrinsics.checkNotNullParameter(jobTag, "jobTag");
            gallevoWorker.log("runJob", "Running job with tag: " + jobTag);
            Context context = gallevoWorker.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            String cleanupTag = Watermark.CLEANUP.name();
            String str2 = jobTag;
            // Branches test case-sensitively whether the tag contains a Watermark name, in this
            // order, and the first match wins. For example, "gallevo_required_UPLOAD" reaches the
            // UPLOAD branch because it contains "UPLOAD".
            if (kotlin.text.StringsKt.contains(str2, cleanupTag, false)) {
                jobOutcome = new DatabaseCleanupTask(context, TripDataStore.instance).runJob(deferred);
                Intrinsics.checkNotNullExpressionValue(jobOutcome, "CleanUpTask(context, Cen\u2026e()).runJob(coroutineJob)");
            } else if (kotlin.text.StringsKt.contains(str2, Watermark.KILL_SWITCH_POLLER.name(), false)) {
                jobOutcome = new KillSwitchPoller(context).checkApplication(deferred);
                Intrinsics.checkNotNullExpressionValue(jobOutcome, "KillSwitchPoller(context).runJob(coroutineJob)");
            } else if (kotlin.text.StringsKt.contains((CharSequence) str2, Watermark.LAME_DUCK_WATERMARK.name(), false)) {
                s2.i0.e dataToPass = new s2.i0.e(gallevoWorker.getInputData());
                c config = LameDuckCleanUp.lameDuckConfig;
                // Driver IDs come from the comma-separated string stored under
                // driver_ids_bundle_key, so "a,b" is passed on as two IDs.
                jobOutcome = LameDuckCleanUp.cleanUpDrivers(context, dataToPass != null ? TextUtils.split(dataToPass.f("driver_ids_bundle_key"), ",") : null, deferred);
                Intrinsics.checkNotNullExpressionValue(jobOutcome, "LameDuckCleanUpTask.runC\u2026 inputData, coroutineJob)");
            } else if (kotlin.text.StringsKt.contains((CharSequence) str2, Watermark.RESET_CONNECTIONS.name(), false)) {
                jobOutcome = new ResetConnectionsTask(context).runJob(deferred);
                Intrinsics.checkNotNullExpressionValue(jobOutcome, "ResetConnectionsTask(context).runJob(coroutineJob)");
            } else if (kotlin.text.StringsKt.contains((CharSequence) str2, Watermark.UPLOAD.name(), false)) {
                jobOutcome = new UploaderTask(context).runJob(deferred);
                Intrinsics.checkNotNullExpressionValue(jobOutcome, "UploaderTask(context).runJob(coroutineJob)");
            } else if (kotlin.text.StringsKt.contains((CharSequence) str2, Watermark.SDK_HEALTH.name(), false)) {
                TripDataStore instance = TripDataStore.instance;
                Intrinsics.checkNotNullExpressionValue(instance, "CentralDataStore.getInstance()");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(instance, "dataStore");
                // A missing value throws a NullPointerException here instead of running the health
                // snapshot.
                if (deferred == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
                Intrinsics.checkNotNullParameter(deferred, "coroutineJob");
                // The snapshot runs only if the value is not cancelled; otherwise the outcome
                // stays FAILURE and nothing is stored.
                if (!deferred.isCancelled()) {
                    Logger2.log("SdkHealthTask", "runJob", "sdkHealthTask running");
                    SdkPreferences.getInstance(context);
                    SdkPreferences preferences = SdkPreferences.sInstance;
                    Intrinsics.checkNotNullExpressionValue(preferences, "preferences");
                    // Collects the health figures from the context and preferences, then queues
                    // the point in the data store as pending.
                    SdkHealth collect = SdkHealthCollector.collect(context, preferences);
                    Logger2.log("CentralDataStore", "saveSdkHealthPoint", "Saving SdkHealthPoint");
                    instance.addPending(collect);
                    Logger2.log("SdkHealthTask", "runJob", "sdkHealthTask point saved, point: " + collect);
                    jobOutcome = GallevoWorker.JobOutcome.SUCCESS;
                }
            } else {
                gallevoWorker.log("runJob", "Failed to run job with tag: " + jobTag);
            }
            long endTime = Clock.now();
            workerParams = this.runnable.worker;
            // Measured from the startTime set before dispatch, so it covers the task itself and
            // not the wait before the worker started.
            long runDuration = endTime - workerParams.startTime;
            // The timing event is broadcast only when the schedule delay is known. The
            // is_immediate_work_key flag from the input data is sent with it.
            if (workerParams.scheduleDelay != -1) {
                boolean isImmediate = new s2.i0.e(this.runnable.worker.getInputData()).b("is_immediate_work_key", false);
                Intent buildJobEvent = JobSchedulerMetricGenerator.buildJobEvent(jobTag, this.runnable.worker.scheduleDelay, runDuration, isImmediate);
                LocalBroadcaster.getInstance(this.runnable.worker.getApplicationContext()).sendBroadcast(buildJobEvent);
            }
            // From here on, the watermark timestamp is stored and a RecurringTask posted whatever
            // jobOutcome turned out to be, unlike LongPendingJobTask, which stores only after
            // SUCCESS.
            ConfigKeys configKeys = ConfigKeys.getInstance(this.runnable.worker.getApplicationContext());
            s2.i0.e params = new s2.i0.e(this.runnable.worker.getInputData());
            Objects.requireNonNull(configKeys);
            // The watermark name follows the "gallevo_required_" or "gallevo_" prefix of the job tag
            Watermark watermark = null;
            try {
                // The longer prefix is checked first. Cutting 17 characters from
                // "gallevo_required_UPLOAD" gives "UPLOAD", but cutting 8 would leave
                // "required_UPLOAD", which valueOf rejects. An unknown name leaves watermark null,
                // so no timestamp is stored and no RecurringTask is posted.
                if (jobTag.startsWith("gallevo_required_")) {
                    watermark = Watermark.valueOf(jobTag.substring(17));
                } else if (jobTag.startsWith("gallevo_")) {
                    watermark = Watermark.valueOf(jobTag.substring(8));
                }
            } catch (IllegalArgumentException ignored) {
            }
            if (watermark != null) {
                int ordinal = watermark.ordinal();
                // Ordinals map to the same keys that LongPendingJobTask.JobCallback writes: 0
                // upload, 1 cleanup, 2 lame-duck, 3 kill-switch poller, 4 reset connections, 5
                // health.
                if (ordinal == 0) {
                    configKeys.preferences.setLastUploadJobTimestamp(Clock.now());
                } else if (ordinal == 1) {
                    // String saves are made while holding the preferences monitor, matching the
                    // locking in LongPendingJobTask.
                    synchronized (configKeys.preferences) {
                        configKeys.preferences.saveString(PreferenceKey.LAST_CLEANUP_JOB_TIMESTAMP, String.valueOf(Clock.now()));
                    }
                } else if (ordinal == 2) {
                    synchronized (configKeys.preferences) {
                        configKeys.preferences.saveString(PreferenceKey.LAST_LAME_DUCK_WATERMARK_TIMESTAMP, String.valueOf(Clock.now()));
                    }
                } else if (ordinal == 3) {
                    synchronized (configKeys.preferences) {
                        configKeys.preferences.saveString(PreferenceKey.LAST_KILL_SWITCH_POLLER_TIMESTAMP, String.valueOf(Clock.now()));
                    }
                } else if (ordinal == 4) {
                    configKeys.preferences.setLastResetConnectionsTimestamp(Clock.now());
                } else if (ordinal == 5) {
                    configKeys.preferences.setLastSdkHealthTimestamp(Clock.now());
                }
                // The RecurringTask gets ConfigKeys, the resolved watermark and this run's input
                // data, and runs later on the background handler.
                BackgroundHandler.post(configKeys.context, new RecurringTask(configKeys, watermark, params));
            }
            ResultFuture<ListenableWorker.Result> resultFuture = this.runnable.future;
            Objects.requireNonNull(this.runnable.worker);
            // Outcome ordinals follow the JobOutcome declaration: 0 SUCCESS becomes Success, 1
            // FAILURE becomes Failure, 2 RETRY becomes Retry.
            int outcomeOrdinal = jobOutcome.ordinal();
            ListenableWorker.Result workResult;
            if (outcomeOrdinal == 0) {
                workResult = new ListenableWorker.Result.Success();
            } else if (outcomeOrdinal == 1) {
                workResult = new ListenableWorker.Result.Failure();
            } else if (outcomeOrdinal == 2) {
                workResult = new ListenableWorker.Result.Retry();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNullExpressionValue(workResult, "when (this) {\n        Wo\u2026Y -> Result.retry()\n    }");
            // Setting the future completes the ListenableFuture that GallevoWorker.startWork
            // returned, which ends the work as WorkManager sees it.
            resultFuture.set(workResult);
        }
        return you;
    }
}
