package com.telleria.circlehome.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.valsaro.familycontrols.R;

/** Alerts of the home-router screens. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Shows the error message as a modal alert; OK (the only way out) closes the screen that
     * could not go on.
     */
    public static AlertDialog showErrorAlert(final Activity activity, int messageResId) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.oops)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    d.dismiss();
                    activity.finish();
                })
                .create();
        dialog.show();
        return dialog;
    }
}
