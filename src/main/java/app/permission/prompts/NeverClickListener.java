/*
 * Handles the never button of the battery optimization dialog: it closes that dialog without
 * notifying the callback, logs the click, and shows a confirmation dialog built once and cached in
 * secondaryDialog. The confirmation's negative button runs NeverIgnoreConfirmLambda and its Cancel
 * button runs NeverIgnoreCancelLambda; its show listener logs the prompt, and its dismiss listener
 * forwards dismissal to the DismissCallback.
 */
package app.permission.prompts;

import android.view.View;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final /* synthetic */ class NeverClickListener implements View.OnClickListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ NeverClickListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        // The dismiss listener is cleared before dismiss, so closing the first dialog does not
        // reach the callback; only the confirmation's dismissal does.
        batteryOptimizationDialog.dialog.setOnDismissListener(null);
        batteryOptimizationDialog.dialog.dismiss();
        batteryOptimizationDialog.preferences.logEvent("IgnoreBatteryOptimizationsNeverBtn");
        s2.b.k.f activity = batteryOptimizationDialog.activity;
        // Without an activity nothing happens after the log, and the callback is not notified at
        // all.
        if (activity != null) {
            if (batteryOptimizationDialog.secondaryDialog == null) {
                MaterialDialog dialogBuilder = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialogBuilder.cornerRadius(6.0f, null);
                dialogBuilder.title(StringResources.ignore_battery_optimization_never_popup_title, null);
                dialogBuilder.message(null, batteryOptimizationDialog.activity.getString(StringResources.ignore_battery_optimization_never_popup_description, batteryOptimizationDialog.activity.getString(StringResources.app_name)), null);
                dialogBuilder.negativeButton(StringResources.ignore_battery_optimization_never_popup_positive_button, null, new NeverIgnoreConfirmLambda(batteryOptimizationDialog));
                dialogBuilder.positiveButton(StringResources.cancel, null, new NeverIgnoreCancelLambda(batteryOptimizationDialog));
                // Because the dialog is cached, later clicks reuse it and its listeners instead of
                // building another one.
                batteryOptimizationDialog.secondaryDialog = dialogBuilder;
                dialogBuilder.setOnShowListener(new NeverPromptShowListener(batteryOptimizationDialog));
                batteryOptimizationDialog.secondaryDialog.setOnDismissListener(new BatteryDialogDismissListener(batteryOptimizationDialog));
            }
            // Showing is skipped while the activity is finishing or while the confirmation is
            // already visible.
            if (!batteryOptimizationDialog.activity.isFinishing() && !batteryOptimizationDialog.secondaryDialog.isShowing()) {
                batteryOptimizationDialog.secondaryDialog.show();
            }
        }
    }
}
