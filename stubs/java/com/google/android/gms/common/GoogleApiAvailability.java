// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Play services base, not on Maven Central).
// The Play services APIs the app calls are served by the stand-ins beside this one, so they count as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    /** The instance. */
    public static final GoogleApiAvailability d = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return d;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, b.l.a.b.e.e.a_4);
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return minApkVersion <= b.l.a.b.e.e.a_4 ? ConnectionResult.SUCCESS
                : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return getErrorDialog(activity, errorCode, requestCode, null);
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
