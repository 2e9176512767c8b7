/*
 * Does the background part of GallevoWorker.startWork. It starts the SDK if needed and runs
 * start-up housekeeping through the SDK instance. It then launches a JobRunner that reads this
 * runnable's worker and future.
 */
package com.gallevo.sdk.services;

import app.core2.SdkUtils;
import androidx.work.ListenableWorker;

import app.auth.sim.SdkUtil;
import app.drive.callback.PartialTripFixer;
import app.setup.SdkHolder;

import com.gallevo.sdk.detection.GallevoImpl;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.ResultFuture;

import kotlin.jvm.internal.Intrinsics;

public final class StartWorkRunnable implements Runnable {
    public final GallevoWorker worker;
    public final ResultFuture<ListenableWorker.Result> future;

    public StartWorkRunnable(GallevoWorker worker, ResultFuture<ListenableWorker.Result> future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public final void run() {
        if (SdkHolder.isSdkUninitialized()) {
            SdkHolder.startSdk(this.worker.getApplicationContext());
        }
        GallevoImpl2 impl = GallevoImpl.getInstance(this.worker.getApplicationContext());
        // With no instance, nothing is launched: the worker's future is not set here and
        // coroutineJob stays null.
        if (impl != null) {
            Intrinsics.checkNotNullExpressionValue(impl, "GallevoImpl.getOrCreate\u2026eturn@postInternalMessage");
            if (SdkUtils.isTripDetectionEnabled()) {
                impl.scheduleTask(this.worker.getApplicationContext(), 5);
            }
            PartialTripFixer.handlePartialTripOnProcessStart(this.worker.getApplicationContext());
            impl.getSettingsManager().maybeExecuteCompleteSettingsCheck(this.worker.getApplicationContext(), null);
            // The returned value is kept on the worker so that GallevoWorker.onStopped can cancel
            // it.
            this.worker.coroutineJob = u2.d.i0.a.P(u2.d.i0.a.a(impl.getUploader().coroutineScope.h()), null, null, new JobRunner(this, null), 3, null);
        }
    }
}
