/*
 * Handles the two buttons of the drive-provider debug screen. Pattern 0 asks the drive detection
 * SDK to upload its debug report under a lock on GallevoEventSettings.class, then logs the outcome
 * and shows it in a toast. Pattern 1 builds an email subject from the app name and a body from
 * five of the screen's text views, and passes both to LogEmailSender, whose sendReport sends them
 * to the logs destination address from resources.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.family.client.core.common.R;
import app.logging.LogEmailSender;

import com.dallenia.safepath.family.core.debug.drive.DriveProviderInfoActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DriveProviderInfoClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    public final Object $receiver;

    public DriveProviderInfoClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        app.drive.event.Result gallevoOperationResult;
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                DriveProviderInfoActivity driveProviderInfoActivity = (DriveProviderInfoActivity) this.$receiver;
                int i = DriveProviderInfoActivity.NONE;
                Objects.requireNonNull(driveProviderInfoActivity);
                // Arrays.copyOf with length 1 only copies the one-element argument array. The
                // subject becomes the app name followed by " - Android Drive Provider Info",
                // formatted with the default locale.
                String format = String.format(Locale.getDefault(), "%s - Android Drive Provider Info", Arrays.copyOf(new Object[]{driveProviderInfoActivity.getString(R.string.app_name)}, 1));
                Intrinsics.checkNotNull(format, "java.lang.String.format(locale, format, *args)");
                // The body lists provider, build version, setup status, driver id and supported
                // events, each prefixed by "- " and separated by "<br>", with no separator after
                // the last one; for example, two entries A and B give "- A<br>- B".
                StringBuilder sb = new StringBuilder();
                sb.append("- ");
                TextView textView = driveProviderInfoActivity.getBinding().providerTextView;
                Intrinsics.checkNotNull(textView, "binding.providerTextView");
                sb.append(textView.getText());
                sb.append("<br>");
                sb.append("- ");
                TextView textView2 = driveProviderInfoActivity.getBinding().buildVersionTextView;
                Intrinsics.checkNotNull(textView2, "binding.buildVersionTextView");
                sb.append(textView2.getText());
                sb.append("<br>");
                sb.append("- ");
                TextView textView3 = driveProviderInfoActivity.getBinding().setupStatusTextView;
                Intrinsics.checkNotNull(textView3, "binding.setupStatusTextView");
                sb.append(textView3.getText());
                sb.append("<br>");
                sb.append("- ");
                TextView textView4 = driveProviderInfoActivity.getBinding().driverIdTextView;
                Intrinsics.checkNotNull(textView4, "binding.driverIdTextView");
                sb.append(textView4.getText());
                sb.append("<br>");
                sb.append("- ");
                TextView textView5 = driveProviderInfoActivity.getBinding().supportedEventsTextView;
                Intrinsics.checkNotNull(textView5, "binding.supportedEventsTextView");
                sb.append(textView5.getText());
                new LogEmailSender(driveProviderInfoActivity, driveProviderInfoActivity.getString(R.string.logs_destination_email), format, b.l.e.x.h.i0(driveProviderInfoActivity, sb.toString()), null).sendReport();
                return;
            }
            throw null;
        }
        DriveProviderInfoActivity driveProviderInfoActivity2 = (DriveProviderInfoActivity) this.$receiver;
        int i2 = DriveProviderInfoActivity.NONE;
        Objects.requireNonNull(driveProviderInfoActivity2);
        // Upload the drive SDK's debug data, reporting an error when the SDK is not set up.
        synchronized (app.drive.event.GallevoEventSettings.class) {
            // The lock makes this sequence exclusive with any other code that synchronizes on the
            // same class. startBackgroundWork is called on every click, before the setup check and
            // whether or not setup has happened.
            com.gallevo.sdk.detection.GallevoImpl2.startBackgroundWork(driveProviderInfoActivity2);
            // Without setup, no report is sent; a Result carrying SDK_NOT_SETUP is built locally,
            // so the code below handles it like any other failed result.
            if (!com.gallevo.sdk.detection.GallevoImpl2.isSetup(driveProviderInfoActivity2.getApplicationContext())) {
                gallevoOperationResult = app.drive.event.Result.ofError(app.drive.event.ErrorCode.SDK_NOT_SETUP, "Cannot call send debug report before setup.");
            } else {
                gallevoOperationResult = com.gallevo.sdk.detection.GallevoImpl2.sendDebugReport(driveProviderInfoActivity2.getApplicationContext());
            }
        }
        Intrinsics.checkNotNull(gallevoOperationResult, "gallevoOperationResult");
        // Each outcome is logged through Timber and shown in a toast; the result's error field
        // appears only in the log.
        if (gallevoOperationResult.isSuccess()) {
            timber.log.Timber.d("Debug data sent to GalleVo.", new Object[0]);
            Toast.makeText(driveProviderInfoActivity2, "Sending data to GalleVo...", 0).show();
        } else {
            timber.log.Timber.e("Couldn't sent data to GalleVo. error: %s", new Object[]{gallevoOperationResult.error});
            Toast.makeText(driveProviderInfoActivity2, "Couldn't sent data. GalleVo is not setup.", 0).show();
        }
    }
}
