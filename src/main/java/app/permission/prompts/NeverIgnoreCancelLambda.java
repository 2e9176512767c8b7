/*
 * Cancel action of the never-ignore confirmation dialog: it only logs a cancel event through the
 * dialog's preferences object and returns null; unlike NeverIgnoreConfirmLambda, it stores no
 * preference.
 */
package app.permission.prompts;

public final /* synthetic */ class NeverIgnoreCancelLambda implements x2.o.b.l {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ NeverIgnoreCancelLambda(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        batteryOptimizationDialog.preferences.logEvent("NeverIgnoreBatteryOptimizationsCancelBtn");
        return null;
    }
}
