package com.telleria.circlehome.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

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

    /**
     * A modal alert (back does not close it) with a positive and a negative button; a button
     * whose label is empty is not shown. A null listener just closes the alert.
     */
    public static AlertDialog showModalAlert(Activity activity, CharSequence title, CharSequence message,
                                             int positiveResId, int negativeResId,
                                             DialogInterface.OnClickListener onPositive,
                                             DialogInterface.OnClickListener onNegative) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveResId, onPositive)
                .setNegativeButton(negativeResId, onNegative)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showModalAlert(Activity activity, int titleResId, CharSequence message,
                                             int positiveResId, int negativeResId,
                                             DialogInterface.OnClickListener onPositive,
                                             DialogInterface.OnClickListener onNegative) {
        return showModalAlert(activity, activity.getString(titleResId), message, positiveResId,
                negativeResId, onPositive, onNegative);
    }

    public static AlertDialog showModalAlert(Activity activity, int titleResId, int messageResId,
                                             int positiveResId, int negativeResId,
                                             DialogInterface.OnClickListener onPositive,
                                             DialogInterface.OnClickListener onNegative) {
        return showModalAlert(activity, activity.getString(titleResId), activity.getString(messageResId),
                positiveResId, negativeResId, onPositive, onNegative);
    }

    public static AlertDialog showModalAlert(Activity activity, int titleResId, int messageResId,
                                             int positiveResId, int negativeResId,
                                             DialogInterface.OnClickListener onPositive) {
        return showModalAlert(activity, titleResId, messageResId, positiveResId, negativeResId, onPositive, null);
    }

    /** A modal alert with one button. */
    public static AlertDialog showModalAlert(Activity activity, CharSequence title, CharSequence message,
                                             int positiveResId, DialogInterface.OnClickListener onPositive) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveResId, onPositive)
                .create();
        dialog.show();
        return dialog;
    }

    /** A modal alert whose one button (on the right) just closes it. */
    public static AlertDialog showAlertDialogSingleBtnOnRight(Activity activity, CharSequence title,
                                                              CharSequence message, int buttonResId) {
        return showModalAlert(activity, title, message, buttonResId, null);
    }

    public static AlertDialog showAlertDialogSingleBtnOnRight(Activity activity, int titleResId,
                                                              int messageResId, int buttonResId) {
        return showAlertDialogSingleBtnOnRight(activity, activity.getString(titleResId),
                activity.getString(messageResId), buttonResId);
    }
}
