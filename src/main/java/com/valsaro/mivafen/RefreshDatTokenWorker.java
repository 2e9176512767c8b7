/*
 * Schedules RefreshDatRxWorker with this worker's input data, to run once the device has any
 * network connection, then reports success straight away.
 */
package com.valsaro.mivafen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class RefreshDatTokenWorker extends Worker {

    public RefreshDatTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        timber.log.Timber.d("RefreshDatWorker: Dat Refresh Work Started");
        final Constraints cons = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The input data is passed on unchanged, so the Rx worker sees the same parameters this
        // worker was given.
        final OneTimeWorkRequest.Builder workRequest = new OneTimeWorkRequest.Builder(RefreshDatRxWorker.class).setInputData(getInputData()).setConstraints(cons);
        OneTimeWorkRequest workRequest1 = workRequest.build();
        // This is a plain enqueue, not unique work, so each run of this worker adds another
        // request.
        WorkManager.getInstance(getApplicationContext()).enqueue(workRequest1);
        timber.log.Timber.d("RefreshDatWorker : enqueued the OneTimeWorkRequest of RefreshDatRxWorker");
        // Success only means the request was enqueued, because the refresh outcome is decided
        // later by RefreshDatRxWorker.
        return Result.success();
    }
}
