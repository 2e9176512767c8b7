package com.gallevo.sdk.data;

/**
 * Holds the callback that an app.trip.records.DeliveryTask hands its fixed result to, on the
 * thread that runs the task.
 */
public class CallbackWrapper {

    /** Told the outcome of the operation. */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    public final ResultCallback callback;

    public CallbackWrapper(ResultCallback callback) {
        this.callback = callback;
    }
}
