/*
 * Dismiss listener for the battery optimization dialog: it calls w2.a.d.f with the last-seen key,
 * then notifies the dialog's DismissCallback if one is set.
 */
package app.permission.prompts;

import android.content.DialogInterface;

public final /* synthetic */ class LastSeenDismissListener implements DialogInterface.OnDismissListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ LastSeenDismissListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        // The key call comes before the callback, so whatever the callback starts runs after it.
        w2.a.d.f("ONCE_REMEMBER_LAST_SEEN_IGNORE_BATTERY_OPTIMIZATIONS_DIALOG");
        DismissCallback dismissCallback = batteryOptimizationDialog.helper;
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }
}
