/*
 * Dismiss listener that forwards a dialog's dismissal to the DismissCallback stored in the helper
 * field of the BatteryOptimizationDialog it wraps; NeverClickListener attaches it to the
 * confirmation dialog it builds.
 */
package app.permission.prompts;

import android.content.DialogInterface;

public final /* synthetic */ class BatteryDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ BatteryDialogDismissListener(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DismissCallback dismissCallback = this.batteryOptimizationDialog.helper;
        // The helper may be unset, in which case a dismissal does nothing.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }
}
