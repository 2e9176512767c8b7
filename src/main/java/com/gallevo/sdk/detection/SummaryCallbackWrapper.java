package com.gallevo.sdk.detection;

import android.os.Handler;
import android.os.Looper;

import app.drive.event.ProblemSummary;
import app.drive.event.SummaryCallback;

/**
 * Hands a settings summary computed on the SDK thread to the app's callback on the main thread,
 * where the app expects it.
 */
public class SummaryCallbackWrapper implements SummaryCallback {
    private final SummaryCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SummaryCallbackWrapper(SummaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(final ProblemSummary problemSummary) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(problemSummary);
            }
        });
    }
}
