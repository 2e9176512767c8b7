package app.permission.prompts;

import app.device.settings.DeviceSettings;

import app.helpers.Helpers;

/**
 * Confirm action of the never-ignore dialog. It logs the click and stores
 * PREFS_IGNORE_BATTERY_OPTIMIZATION_NEVER as true in the device settings preferences.
 */
public final /* synthetic */ class NeverIgnoreConfirmLambda implements x2.o.b.l {
    public final BatteryOptimizationDialog batteryOptimizationDialog;

    public /* synthetic */ NeverIgnoreConfirmLambda(BatteryOptimizationDialog batteryOptimizationDialog) {
        this.batteryOptimizationDialog = batteryOptimizationDialog;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        BatteryOptimizationDialog batteryOptimizationDialog = this.batteryOptimizationDialog;
        batteryOptimizationDialog.preferences.logEvent("NeverIgnoreBatteryOptimizationsNeverBtn");
        Helpers.putBooleanPreference(DeviceSettings.prefs, "PREFS_IGNORE_BATTERY_OPTIMIZATION_NEVER", true);
        return null;
    }
}
