package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.Logger2;

/**
 * Keeps an uncaught exception for the next start: it is stored as "crashOccurred" (Base64 text of
 * the serialized Throwable), which ConfirmCrashReportActivity offers to send. The exception then
 * goes on to the handler that was installed before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashReportHandler.class.getSimpleName();

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context context;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String encoded = CircleHomeApplication.tryToSerialize(throwable);
            if (encoded != null) {
                CircleDbHelper.instance(context).storeValue("crashOccurred", encoded);
            }
        } catch (RuntimeException e) {
            Logger2.w(TAG, "could not store crash", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
