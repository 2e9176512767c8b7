/*
 * Handles uncaught exceptions by recording a crash through RemReportManager and then ending the
 * process. It builds a SessionAction with a start time and the crash, records the crash, then
 * records the built action to the default report target. Any exception raised while reporting is
 * logged and swallowed, so the exit still runs.
 */
package app.asdk.core;

import android.content.Context;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import timber.log.Timber;

import java.util.Calendar;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final Context context;

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        Context context = this.context;
        try {
            SessionAction.Builder builder = new SessionAction.Builder();
            // Each timestamp comes from its own Calendar read, so the three values can differ by a
            // few milliseconds.
            builder.putTime("actionStartTime", Calendar.getInstance().getTimeInMillis());
            builder.withCrash(th, Calendar.getInstance().getTimeInMillis());
            RemReportManager.recordCrash(builder, th, Calendar.getInstance().getTimeInMillis());
            RemReportManager.recordAction(context, builder.build(), RemReportManager.ReportTarget.defaultTarget());
        } catch (Exception e3) {
            // Reporting failures are logged only at debug level.
            Timber.d(e3.getMessage(), new Object[0]);
        }
        // Report the crash, then terminate the process
        Runtime.getRuntime().exit(0);
    }

    public CrashReporter(Context context) {
        this.context = context;
    }
}
