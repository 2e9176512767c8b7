/*
 * Show listener for the never-ignore confirmation dialog that logs a prompt-shown event through
 * the battery optimization dialog's preferences object each time the confirmation appears;
 * NeverClickListener attaches it once, when the confirmation is first built.
 */
package app.permission.prompts;

import android.content.DialogInterface;

public final /* synthetic */ class NeverPromptShowListener implements DialogInterface.OnShowListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ NeverPromptShowListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.batteryOptimizationDialog.preferences.logEvent("NeverIgnoreBatteryOptimizationsPrompt");
    }
}
