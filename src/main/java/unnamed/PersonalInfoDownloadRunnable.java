/*
 * RxJava completion action for the personal-information download screen. Code 0 hides the loading
 * indicator. Code 1 handles a finished download: it logs, builds a snackbar scheduler with the
 * completion text, registers it on the application, and posts its dismiss action one second later.
 * It then opens the privacy settings screen.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import app.resources.StringResources;
import app.ui.slider.FunctionRunnable;
import app.ui.slider.SnackbarScheduler;

import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInfoDownloadRunnable implements io.reactivex.functions.Action {

    public final int branch;
    public final Object activity;


    public PersonalInfoDownloadRunnable(int branch, Object personalInformationDownloadActivity) {
        this.branch = branch;
        this.activity = personalInformationDownloadActivity;
    }

    @Override
    public final void run() {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            timber.log.Timber.d("Finished downloading and saving file", new Object[0]);
            String string = ((PersonalInformationDownloadActivity)this.activity).getString(StringResources.account_settings_download_information_download_complete);
            Intrinsics.checkNotNull(string, "getString(\n             \u2026                        )");
            Application application = ((PersonalInformationDownloadActivity)this.activity).getApplication();
            Intrinsics.checkNotNull(application, "application");
            Intrinsics.checkNotNullExpressionValue(application, "application");
            Intrinsics.checkNotNullExpressionValue(string, "text");
            SnackbarScheduler snackbarScheduler = new SnackbarScheduler(application, string);
            // Registering on the Application lets the scheduler receive lifecycle events from
            // every activity, including the privacy settings screen started below.
            application.registerActivityLifecycleCallbacks(snackbarScheduler.getLifecycleCallbacks());
            int delayMillis = 1000;
            Handler handler = snackbarScheduler.getHandler();
            kotlin.jvm.functions.Function0<kotlin.Unit> dismissAction = snackbarScheduler.getDismissAction();
            // The Kotlin function is wrapped as a Runnable so the Handler can run it.
            Object runnable = dismissAction != null ? new FunctionRunnable(dismissAction) : dismissAction;
            handler.postDelayed((Runnable)runnable, (long)delayMillis);
            Intent intent = new Intent((PersonalInformationDownloadActivity)this.activity, PrivacySettingActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If privacy settings is already in the
            // task, the activities above it, this one included, are closed and that screen is
            // brought forward instead of being stacked again.
            intent.addFlags(67108864);
            ((PersonalInformationDownloadActivity)this.activity).startActivity(intent);
        } else {
            ((PersonalInformationDownloadActivity)this.activity).showLoading(false, null);
        }
    }
}
