/*
 * Hands work back and forth between networks through WorkManager. registerWorker queues one
 * WifiWorker, unique under WIFI_NAME, that waits for an unmetered network, and that WifiWorker's
 * doWork then queues the named RanWorker or RanRxWorker subclass to wait for a metered network.
 * Those base classes call registerWorker again on each run, so the two alternate. The class name
 * and work name travel in the input data under RAN_CLASS_WORKER_KEY_NAME and RAN_WORKER_KEY_NAME,
 * together with any caller data.
 */
package com.valsaro.mivafen.network;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class WifiWorker extends Worker {

    public WifiWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Checks its arguments and enqueues the WifiWorker. It throws an ASDKException from
     * ExceptionMapper for a null context, a null or empty work name, or a class outside the two
     * base classes. In television UI mode it returns without enqueuing anything.
     */
    public static void registerWorker(Context applicationContext, String mClassName,
                                       Class<? extends ListenableWorker> pClass, Data inputData) throws ASDKException {
        timber.log.Timber.v("Initializing WifiWorker's class register when Wifi connection is detected");

        if (applicationContext == null) {
            throw (ExceptionMapper.getInstance()).customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "WorkerManager needs application context");
        }

        // No work is registered on television devices.
        UiModeManager uiModeManager = (UiModeManager) applicationContext.getSystemService(Context.UI_MODE_SERVICE);

        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return;
        }

        if (mClassName == null || mClassName.isEmpty()) {
            throw (ExceptionMapper.getInstance())
                    .customError(ErrorCode.INVALID_ARGUMENTS, "Valid name must be specified");
        }

        // asSubclass throws ClassCastException when the class is not a subclass, so the nested
        // tries accept either base class and reject anything else.
        try {
            pClass.asSubclass(RanWorker.class);
        } catch (ClassCastException castException) {
            try {
                pClass.asSubclass(RanRxWorker.class);
            } catch (ClassCastException ex) {
                throw (ExceptionMapper.getInstance())
                        .customError(ErrorCode.INVALID_ARGUMENTS,
                                "Class must be child of RanWorker class of RanRxWorker class");
            }
        }

        Data.Builder builder = new Data.Builder();
        builder.putString("RAN_CLASS_WORKER_KEY_NAME", pClass.getName());
        builder.putString("RAN_WORKER_KEY_NAME", mClassName);
        Data mPayloadData;

        if (inputData != null) {
            // putAll runs after the two keys are put, so if inputData holds either key, its value
            // overrides the arguments.
            builder.putAll(inputData.getKeyValueMap());
            mPayloadData = builder.build();
        } else {
            mPayloadData = builder.build();
        }


        UUID workId;
        WorkManager workManager = WorkManager.getInstance(applicationContext);
        Constraints cons = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build();
        OneTimeWorkRequest workRequest;
        workRequest = new OneTimeWorkRequest.Builder(WifiWorker.class)
                .setInputData(mPayloadData).setConstraints(cons).build();
        workId = workRequest.getId();

        // With REPLACE, a newer registration cancels any unfinished WifiWorker, so only one is
        // queued at a time, whichever worker registered it.
        workManager.enqueueUniqueWork("WIFI_NAME", ExistingWorkPolicy.REPLACE, workRequest);
    }

    /**
     * On work thread
     */
    @NonNull
    @Override
    public Result doWork() {
        timber.log.Timber.v("Wifi connection detected... ");

        Data mPayloadData;
        mPayloadData = getInputData();

        String ranClassWorkerKeyName = mPayloadData.getString("RAN_CLASS_WORKER_KEY_NAME");
        String ranWorkerKeyName = mPayloadData.getString("RAN_WORKER_KEY_NAME");

        timber.log.Timber.v("Registering %s class with worker name: %s when LTE/RAN connection is detected", ranClassWorkerKeyName, ranWorkerKeyName);

        try {
            Class<?> workerKeyName = Class.forName(ranClassWorkerKeyName);
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.METERED)
                    .build();

            // The target worker gets the full payload so it can register again, and it waits for a
            // metered network. Its retries back off exponentially, starting at 10000 ms.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(
                    (Class<? extends ListenableWorker>) workerKeyName)
                    .setInputData(mPayloadData).setConstraints(constraints).setBackoffCriteria(BackoffPolicy.EXPONENTIAL,
                            10000,
                            TimeUnit.MILLISECONDS).build();

            // The work is unique under the caller's work name with REPLACE, so any unfinished work
            // of the same name is cancelled and replaced.
            workManager.enqueueUniqueWork(ranWorkerKeyName, ExistingWorkPolicy.REPLACE, workRequest);
        } catch (ClassNotFoundException ex) {
            timber.log.Timber.e(ex.getMessage());
            // An unknown class name fails this WifiWorker, so the target is not queued again.
            return Result.failure();
        }

        return Result.success();
    }

}
