package app.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads facts about the installed app from the package manager.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /**
     * The versionName of this app's package, or null when the package manager has no record of it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
