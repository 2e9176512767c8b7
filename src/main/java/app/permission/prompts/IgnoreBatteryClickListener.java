package app.permission.prompts;

import android.view.View;

/**
 * Change button of the battery optimization dialog. It closes the dialog, logs the click, then
 * opens the system battery optimization settings.
 */
public final /* synthetic */ class IgnoreBatteryClickListener implements View.OnClickListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ IgnoreBatteryClickListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        // dismiss() also fires the dialog's dismiss listener, if one is set.
        batteryOptimizationDialog.dialog.dismiss();
        batteryOptimizationDialog.preferences.logEvent("IgnoreBatteryOptimizationsChangeBtn");
        batteryOptimizationDialog.tracker.openOptimizationSettings();
    }
}
