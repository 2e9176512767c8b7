/*
 * Checks runtime permissions against both the permission grant and its app op. It picks the
 * location and activity permissions that apply to the running Android version, and starts services
 * in the form each version requires. SDK_VERSION is computed once, from the build's SDK level.
 */
package app.core2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Process;

import app.helpers.Helpers;

public class PermissionUtil {
    public static final String SDK_VERSION;

    static {
        // Release builds give just the SDK level; on a preview build the codename and the preview
        // SDK level are added.
        String sb = Helpers.newBuilder("").append(VERSION.SDK_INT).toString();
        String str = VERSION.CODENAME;
        if (!"REL".equals(str)) {
            sb = Helpers.buildTwo(Helpers.concatThree(sb, " ", str), ".").append(VERSION.PREVIEW_SDK_INT).toString();
        }
        SDK_VERSION = sb;
    }

    public static boolean hasActivityRecognitionPermission(Context context) {
        // Before Android Q (API 29) activity recognition needs no runtime permission, so it counts
        // as granted.
        return !isQOrLater() || hasPermission(context, "android.permission.ACTIVITY_RECOGNITION");
    }

    public static boolean hasLocationPermission(Context context) {
        // On Q and later background location is required; earlier versions check fine location.
        if (isQOrLater()) {
            return hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean hasPermission(Context context, String name) {
        boolean z = false;
        try {
            int pid = Process.myPid();
            int uid = Process.myUid();
            String packageName = context.getPackageName();
            // -1 is PERMISSION_DENIED, which leaves status at -1 and the result false; any other
            // value goes on to the app-op check.
            int checkPermission = context.checkPermission(name, pid, uid);
            int status = -1;
            // A granted permission must also be allowed by its app op, if it has one
            if (checkPermission != -1) {
                String permissionToOp = AppOpsManager.permissionToOp(name);
                // A permission with no app op counts as granted on the grant alone.
                if (permissionToOp == null) {
                    status = 0;
                } else {
                    boolean hasPackage = true;
                    // With no package name, the first package sharing the uid is used; if there is
                    // none, status stays -1 and the result is false.
                    if (packageName == null) {
                        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                        if (packagesForUid == null || packagesForUid.length <= 0) {
                            hasPackage = false;
                        } else {
                            packageName = packagesForUid[0];
                        }
                    }
                    if (hasPackage) {
                        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(AppOpsManager.class);
                        // Any return other than 0 (MODE_ALLOWED) means the op is refused, giving
                        // status -2 and a false result.
                        if (appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName) != 0) {
                            status = -2;
                        } else {
                            status = 0;
                        }
                    }
                }
            }
            if (status == 0) {
                z = true;
            }
            return z;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean startServiceSafely(Context context, Intent intent) {
        // Returns false without starting anything when SdkUtils reports that no foreground service
        // is needed.
        if (!SdkUtils.isForegroundServiceNeeded(context)) {
            return false;
        }
        // From Oreo (API 26) on, startForegroundService is used, which requires the started
        // service to call startForeground promptly.
        if (isOreoOrLater()) {
            context.startForegroundService(intent);
            return true;
        }
        context.startService(intent);
        return true;
    }

    public static boolean isOreoOrLater() {
        return VERSION.SDK_INT >= 26;
    }

    public static boolean isPieOrLater() {
        return VERSION.SDK_INT >= 28;
    }

    public static boolean isQOrLater() {
        return VERSION.SDK_INT >= 29;
    }
}
