/*
 * Holds the shared state for the mock location chain: a lazily created process-wide instance with
 * the permission checker, the source that is polled for locations, and slots for a subscription
 * and a flag. isMockLocationAllowed answers separately, from the app-ops check for this package.
 */
package app.location;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.resources.BaseApplication;
import app.core.PermissionChecker;
import app.debug.drawer.MockLocationApi;

public final class MockLocationDetector {
    public static MockLocationDetector instance;
    public boolean mockAllowed;
    public io.reactivex.disposables.Disposable subscription;
    public MockLocationApi permissionSource;
    public PermissionChecker permissions;

    public MockLocationDetector(PermissionChecker permissionChecker) {
        this.permissions = permissionChecker;
    }

    public static MockLocationDetector getInstance() {
        if (instance == null) {
            instance = new MockLocationDetector(BaseApplication.instance.appComponent.getPermissionChecker());
        }
        return instance;
    }

    public static boolean isMockLocationAllowed(Context cx) {
        boolean isMockLocation;

        // A missing package or a SecurityException yields false instead of propagating.
        try {
            ApplicationInfo applicationInfo = cx.getPackageManager().getApplicationInfo(cx.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) cx.getSystemService(Context.APP_OPS_SERVICE);
            // True only when the op's mode for this app's uid is MODE_ALLOWED; every other mode
            // returns false.
            isMockLocation = (appOpsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, applicationInfo.uid,
                    applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            isMockLocation = false;
        }
        return isMockLocation;
    }
}
