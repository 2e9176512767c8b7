package shared.common.android.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;

/** Battery-optimization helpers for the onboarding of a child's device. */
public final class BatteryUtils {

    /** The makers' own power-saver (app protection / auto-start) screens, as package and activity. */
    private static final String[][] POWER_SAVER_SCREENS = {
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
    };

    private BatteryUtils() {
    }

    /** True while the system still applies battery optimization to the package. */
    public static boolean isBatteryOptimized(Context context, String packageName) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || !pm.isIgnoringBatteryOptimizations(packageName);
    }

    /**
     * Opens the device maker's power-saver screen, where the phone has one; false when none of the
     * known screens is on this phone (the caller then uses the standard exemption request).
     */
    public static boolean startPowerSaverIntent(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        for (String[] screen : POWER_SAVER_SCREENS) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(screen[0], screen[1]));
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException | SecurityException e) {
                    // try the next one
                }
            }
        }
        return false;
    }
}
