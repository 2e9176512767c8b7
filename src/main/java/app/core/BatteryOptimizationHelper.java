package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Whether the system's battery optimization still applies to the app, which delays its location
 * and VPN work, and the system screens that turn it off.
 */
public class BatteryOptimizationHelper {
    public final Context context;

    public BatteryOptimizationHelper(Context context) {
        this.context = context;
    }

    /** True while the app is not on the system's "don't optimize" list. */
    public boolean isOptimizationEnabled() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean isBatteryOptimizationNeeded() {
        return isOptimizationEnabled();
    }

    public boolean shouldShowBatteryPrompt() {
        return isOptimizationEnabled();
    }

    /** The system dialog that asks to stop optimizing this app. */
    public void requestIgnoreBatteryOptimizations() {
        start(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /** The system list of optimized apps. */
    public void openOptimizationSettings() {
        start(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.e(e);
        }
    }
}
