/*
 * RxJava completion action for the delete-location-data screen, with the behaviour picked by the
 * branch code. Code 0 hides the activity's progress indicator. Code 1 handles success: it logs an
 * analytics event and a debug line, builds a snackbar scheduler with the confirmation text, and
 * registers its lifecycle callbacks on the application. It then posts the scheduler's dismiss
 * action one second later and finishes the activity.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

import app.resources.StringResources;
import app.ui.slider.FunctionRunnable;
import app.ui.slider.SnackbarScheduler;

import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteLocationDataRunnable implements io.reactivex.functions.Action {

    public final int branch;
    public final Object activity;


    public DeleteLocationDataRunnable(int branch, Object activity) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int branch = this.branch;
        if (branch == 0) {
            ((DeleteLocationDataActivity)this.activity).showProgress(false, null);
        } else if (branch == 1) {
            DeleteLocationDataActivity deleteLocationDataActivity = (DeleteLocationDataActivity)this.activity;
            int requestCode = DeleteLocationDataActivity.DEFAULT_CODE;
            deleteLocationDataActivity.getAnalytics().logEvent("DataDeletionSuccess");
            timber.log.Timber.d("Location data deleted successfully", new Object[0]);
            String string = deleteLocationDataActivity.getString(StringResources.account_settings_delete_location_data_deleted);
            Intrinsics.checkNotNull(string, "getString(R.string.accou\u2026te_location_data_deleted)");
            Application application = deleteLocationDataActivity.getApplication();
            Intrinsics.checkNotNull(application, "application");
            Intrinsics.checkNotNullExpressionValue(application, "application");
            Intrinsics.checkNotNullExpressionValue(string, "text");
            SnackbarScheduler snackbarScheduler = new SnackbarScheduler(application, string);
            // Registered on the Application rather than the activity, so the scheduler keeps
            // receiving lifecycle events from other activities after finish() below closes this
            // one.
            application.registerActivityLifecycleCallbacks(snackbarScheduler.getLifecycleCallbacks());
            int delayMillis = 1000;
            Handler handler = snackbarScheduler.getHandler();
            kotlin.jvm.functions.Function0<kotlin.Unit> dismissAction = snackbarScheduler.getDismissAction();
            // The Kotlin function is wrapped so the Handler can run it as a Runnable. The 1000 ms
            // delay is counted from this call, not from when the activity finishes.
            Object runnable = dismissAction != null ? new FunctionRunnable(dismissAction) : dismissAction;
            handler.postDelayed((Runnable)runnable, (long)delayMillis);
            deleteLocationDataActivity.finish();
        } else {
            throw null;
        }
    }
}
