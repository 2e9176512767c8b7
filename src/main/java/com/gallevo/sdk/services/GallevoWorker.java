/*
 * Runs SDK background jobs under WorkManager. startWork creates a ResultFuture, posts a
 * StartWorkRunnable to BackgroundHandler and returns the future at once. JobRunner later completes
 * that future from the job's JobOutcome. onStopped cancels coroutineJob, which the runnable fills
 * in. JobRunner writes startTime and scheduleDelay for its timing event.
 */
package com.gallevo.sdk.services;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.core2.Logger2;
import app.helpers.Helpers;
import app.upload.BackgroundHandler;

import com.gallevo.sdk.utilities.ResultFuture;
import com.google.common.util.concurrent.ListenableFuture;

import n2.a.e1;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link ListenableWorker} that runs the background jobs scheduled by the SDK.
 */
public final class GallevoWorker extends ListenableWorker {

    /**
     * Assigned by StartWorkRunnable.run once the posted runnable executes. It is null until then,
     * and stays null if no SDK instance was found, hence the null check in onStopped.
     */
    public e1 coroutineJob;
    public long startTime;
    public long scheduleDelay;

    public GallevoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        log("onStopped", Helpers.newBuilder("Cancelling job with tags: ").append(getTags()).toString());
        if (coroutineJob != null) {
            coroutineJob.cancel();
        }
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        final ResultFuture<ListenableWorker.Result> future = ResultFuture.create();
        BackgroundHandler.post(getApplicationContext(), new StartWorkRunnable(this, future));
        ListenableFuture<ListenableWorker.Result> listenableFuture = future;
        Intrinsics.checkNotNullExpressionValue(listenableFuture, "future");
        return listenableFuture;
    }

    public final void log(String methodName, String message) {
        Logger2.log("GallevoWorker", methodName, message);
    }

    public enum JobOutcome {
        SUCCESS(0),
        FAILURE(1),
        RETRY(2);

        public final int code;

        JobOutcome(int code) {
            this.code = code;
        }

        /**
         * Compares by code, so only SUCCESS (code 0) returns true.
         */
        public final boolean isSuccess() {
            return this.code == SUCCESS.code;
        }
    }
}
