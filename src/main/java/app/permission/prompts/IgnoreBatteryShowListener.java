/*
 * Show listener for the battery optimization dialog: each time the dialog appears it logs a
 * prompt-shown event, then calls w2.a.d.f with the last-seen key, the same call that
 * LastSeenDismissListener makes on dismissal.
 */
package app.permission.prompts;

import android.content.DialogInterface;

public final /* synthetic */ class IgnoreBatteryShowListener implements DialogInterface.OnShowListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ IgnoreBatteryShowListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.batteryOptimizationDialog.preferences.logEvent("IgnoreBatteryOptimizationsPrompt");
        w2.a.d.f("ONCE_REMEMBER_LAST_SEEN_IGNORE_BATTERY_OPTIMIZATIONS_DIALOG");
    }
}
