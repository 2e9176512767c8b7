/*
 * Loads the user-visible label of the installed package named by appHash, after first calling
 * DateFormatter.getAppHash with SHA1.
 */
package app.sdk.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.config.HashAlgorithm;
import app.util.DateFormatter;

public class AppLabelResolver {
    public final void loadAppLabel(final Context context, final String appHash) {
        final String clientID = DateFormatter.getAppHash(context, appHash, HashAlgorithm.SHA1);
        final PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 ask for no extra package data; a name that is not installed throws
            // NameNotFoundException.
            final PackageInfo pi = pm.getPackageInfo(appHash, 0);
            final String label = pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed has no label to load.
        }
    }
}
