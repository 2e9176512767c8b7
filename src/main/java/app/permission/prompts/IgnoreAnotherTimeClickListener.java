/*
 * Click handler for the battery optimization dialog's another-time button: it dismisses the dialog
 * and logs an analytics event through the dialog's preferences object.
 */
package app.permission.prompts;

import android.view.View;

public final /* synthetic */ class IgnoreAnotherTimeClickListener implements View.OnClickListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ IgnoreAnotherTimeClickListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        // Unlike NeverClickListener, this keeps the dialog's dismiss listener, so any listener set
        // on it still fires.
        batteryOptimizationDialog.dialog.dismiss();
        batteryOptimizationDialog.preferences.logEvent("IgnoreBatteryOptimizationsAnotherTimeBtn");
    }
}
