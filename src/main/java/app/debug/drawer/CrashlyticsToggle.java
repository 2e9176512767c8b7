/*
 * Flips a boolean preference on each click and then restarts the app. It starts the package's
 * launch intent, finishes the current activity when the module's context is one, and ends the
 * process.
 */
package app.debug.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.device.settings.DeviceSettings;

public final class CrashlyticsToggle implements View.OnClickListener {
    public final DebugOptionsModule host;

    @Override
    public void onClick(View view) {
        DebugOptionsModule host2 = this.host;
        Objects.requireNonNull(host2);
        // Reads with a default of false, so a missing key counts as off and the first click turns
        // it on.
        if (DeviceSettings.prefs.getBoolean("PREFS_CRASHLYTICS", false)) {
            DeviceSettings.prefs.edit().putBoolean("PREFS_CRASHLYTICS", false).apply();
        } else {
            DeviceSettings.prefs.edit().putBoolean("PREFS_CRASHLYTICS", true).apply();
        }
        // commit() runs synchronously and comes before the process exit below, so pending
        // preference writes are not left only to the background apply().
        DeviceSettings.prefs.edit().commit();
        Context context = host2.context;
        String packageName = context.getPackageName();
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268468224);
            launchIntentForPackage.addFlags(268435456);
            context.startActivity(launchIntentForPackage);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            // exit(0) ends this process right after the new launch, so the return after it is
            // never reached.
            Runtime.getRuntime().exit(0);
            return;
        }
        // Reached only when the package manager returns no launch intent for this package.
        throw new IllegalStateException(b.d.b.a.a.G("Unable to determine default activity for ", packageName, ". Does an activity specify the DEFAULT category in its intent filter?"));
    }

    public CrashlyticsToggle(DebugOptionsModule debugOptionsModule) {
        this.host = debugOptionsModule;
    }
}
