/*
 * Base class for Rx workers that run on a metered network. Before the subclass's runRxWork, it
 * registers a WifiWorker that will re-enqueue the same subclass, under the name in
 * RAN_WORKER_KEY_NAME, once an unmetered network is available. The class name and the work name
 * are both read from input data in the form that WifiWorker.registerWorker writes.
 */
package com.valsaro.mivafen.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.auth.sim.SdkUtil;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public abstract class RanRxWorker extends RxWorker {
    public RanRxWorker(@NonNull Context context,
                    @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * This is the subclass work, and it is subscribed only when the registration step did not end
     * in retry.
     */
    @NonNull
    public abstract Single<Result> runRxWork();

    @NonNull
    @Override
    public Single<Result> createWork() {
        timber.log.Timber.v("LTE/RAN connection is detected, launching the custom rx job...and WifiWorker register");

        timber.log.Timber.v("Registering WifiWorker when any Wifi connection is detected");
        Data data = getInputData();

        String ranClassWorkerKeyName = data.getString("RAN_CLASS_WORKER_KEY_NAME");
        Result out;
        try {

            // Below Android O the WifiWorker is only registered when SdkUtil allows it, otherwise the work is retried.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !SdkUtil.canRegisterWifiWorker(getApplicationContext())) {
                out = Result.retry();
            } else {
                Class<?> worker = Class.forName(ranClassWorkerKeyName);
                WifiWorker.registerWorker(getApplicationContext(), data.getString("RAN_WORKER_KEY_NAME"),
                        (Class<? extends ListenableWorker>) worker, getInputData());
                out = Result.success();
            }

        } catch (ClassNotFoundException | ASDKException ex) {
            timber.log.Timber.e(ex, "Check the params in WifiWorker.init method");
            // A bad class name or a rejected registration fails only the registration step, and
            // the failure result is still passed on below.
            out = Result.failure();
        }

        return Single.just(out).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Result result = (Result) o;
                // Any result other than retry, including failure, is replaced by runRxWork's
                // result, so a failed registration does not stop the custom work. On retry,
                // runRxWork is skipped and the retry itself is reported.
                return (!result.equals(Result.retry()) ? runRxWork() : Single.just(result));
            }
        });
    }
}
