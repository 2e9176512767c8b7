/*
 * Blocking counterpart of RanRxWorker: on each run it registers a WifiWorker that will re-enqueue
 * this subclass under the name in RAN_WORKER_KEY_NAME, then returns the subclass's runWork result.
 */
package com.valsaro.mivafen.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public abstract class RanWorker extends Worker {
    public RanWorker(@NonNull Context context,
                    @NonNull WorkerParameters params) {
        super(context, params);
    }


    /**
     * This is the subclass work, run on the worker thread after the registration attempt.
     */
    @WorkerThread
    @NonNull
    public abstract Result runWork();

    /**
     * On work thread
     */
    @NonNull
    @Override
    public Result doWork() {
        timber.log.Timber.v("LTE/RAN connection is detected, launching the custom job...and WifiWorker register");
        timber.log.Timber.v("Registering WifiWorker when any Wifi connection is detected");
        Data data = getInputData();

        String ranClassWorkerKeyName = data.getString("RAN_CLASS_WORKER_KEY_NAME");

        try {
            Class<?> worker = Class.forName(ranClassWorkerKeyName);
            // The whole input data is handed on, so both the WifiWorker and the worker it
            // re-enqueues keep every parameter.
            WifiWorker.registerWorker(getApplicationContext(), data.getString("RAN_WORKER_KEY_NAME"),
                    (Class<? extends ListenableWorker>) worker, getInputData());
        } catch (ClassNotFoundException | ASDKException ex) {
            // Registration errors are only logged, so runWork still runs and its result alone
            // decides the outcome.
            timber.log.Timber.e(ex, "Check the params in WifiWorker.init method");
        }

        return runWork();
    }
}
