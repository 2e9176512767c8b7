/*
 * Runs when a prompt is dismissed and decides whether to show the rate-app dialog. Nothing happens
 * while the controller's dialog or pending dialog is showing. If w2.a.d.a answers false for
 * ONCE_IS_APP_INSTALL, both ONCE keys go to w2.a.d.f and it stops. Otherwise the dialog also needs
 * a provider other than the excluded one, an adult device and no never-show preference, and then a
 * w2.a.d.d check against ONCE_SHOW_RATE_APP_DIALOG.
 */
package app.main.listeners;

import android.app.Dialog;

import app.permission.prompts.DismissCallback;
import app.permission.prompts.RateAppDialogController;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.data.model.DeviceRole;
import com.dallenia.safepath.family.core.data.model.RateAppProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RateAppDialogChecker implements DismissCallback {
    public final MainActivity activity;

    public RateAppDialogChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        MainActivity mainActivity = this.activity;
        RateAppDialogController rateAppDialogController = mainActivity.rerouteManager;
        Dialog dialog = rateAppDialogController.dialog;
        boolean shouldShow = true;
        boolean anyDialogShowing;
        // A dialog blocks only when it is non-null and showing. The pending dialog is checked only
        // when the main one is not showing.
        if (dialog == null || !dialog.isShowing()) {
            Dialog pendingDialog = rateAppDialogController.pendingDialog;
            anyDialogShowing = pendingDialog != null && pendingDialog.isShowing();
        } else {
            anyDialogShowing = true;
        }
        if (!anyDialogShowing) {
            RateAppDialogController controller = mainActivity.rerouteManager;
            Objects.requireNonNull(controller);
            if (!w2.a.d.a(0, "ONCE_IS_APP_INSTALL", new w2.a.b_2(0))) {
                w2.a.d.f("ONCE_SHOW_RATE_APP_DIALOG");
                w2.a.d.f("ONCE_IS_APP_INSTALL");
            } else {
                if (controller.settings.getRateAppProvider() != RateAppProvider.Apptentive
                        && controller.deviceRepository.get().getRole() == DeviceRole.ADULT
                        && !DeviceSettings.prefs.getBoolean("PREFS_NEVER_SHOW_RATE_APP_DIALOG", false)) {
                    boolean firstEvent = controller.shouldShowRateDialog(0);
                    boolean secondEvent = controller.shouldShowRateDialog(1);
                    int intervalMinutes = controller.settings.getAlertThreshold();
                    // A threshold of zero or below falls back to the default set below.
                    if (intervalMinutes <= 0) {
                        // 30 days in minutes
                        intervalMinutes = 43200;
                    }
                    // The long interval is three times the base; with the default of 43200 minutes
                    // it is 129600 minutes, or 90 days.
                    int longIntervalMinutes = intervalMinutes * 3;
                    // When the ONCE_LOCATE_SUCCESS answer is false, firstEvent chooses the
                    // interval. When it is true, a true firstEvent keeps the dialog eligible
                    // without any further check; otherwise secondEvent chooses the interval.
                    if (!w2.a.d.a(0, "ONCE_LOCATE_SUCCESS", new w2.a.b_2(0))) {
                        // Here shouldShow is the negation of w2.a.d.d's answer for the chosen
                        // interval in minutes.
                        shouldShow = !w2.a.d.d(TimeUnit.MINUTES, firstEvent ? (long) intervalMinutes : longIntervalMinutes, "ONCE_SHOW_RATE_APP_DIALOG");
                    } else if (!firstEvent && w2.a.d.d(TimeUnit.MINUTES, secondEvent ? (long) intervalMinutes : longIntervalMinutes, "ONCE_SHOW_RATE_APP_DIALOG")) {
                        shouldShow = false;
                    }
                } else {
                    shouldShow = false;
                }
                if (shouldShow) {
                    controller.show(false);
                }
            }
        }
    }
}
