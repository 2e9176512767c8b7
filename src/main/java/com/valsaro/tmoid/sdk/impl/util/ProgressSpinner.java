/*
 * Builds a non-cancelable progress dialog from the progress_dialog layout and shows or dismisses
 * it only while its context is a live Activity. The constructor picks one of two styles, and also
 * drops the dim behind the window when the global progress settings ask for it.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsaro.tmoid.helperlib.R;

public class ProgressSpinner  {
    Context context;
    Dialog dialog;
    ProgressBar progressBar;
    TextView progressText;


    public ProgressSpinner(Context context, boolean bClearBackground) {

        this.context = context;
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setView(R.layout.progress_dialog);
        dialog = dlgAlert.create();
        // With a clear background the dialog is only made transparent and is not shown, so
        // progressText and progressBar stay null.
        if(bClearBackground)
        {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        else
        {
            // Shown first so findViewById can reach the layout's views; the window is then sized
            // to 800 by 350 pixels with a rounded-corner drawable.
            dialog.show();
            progressText = (TextView) dialog.findViewById(R.id.progress_text);
            progressBar = (ProgressBar) dialog.findViewById(R.id.pb);
            dialog.getWindow().setLayout(800, 350);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dialogcorner));
            progressText.setVisibility(View.VISIBLE);
        }
        if(new ProgressSpinnerSettings(context).isClearBackgroundEnabled())
        {
            clearBackground();
        }
        dialog.setCancelable(false);
 }

   public void clearBackground(){
       dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
   }

    public  void show() {
        if (canUpdateUI())
            dialog.show();
    }

    public  void dismiss() {
        if (canUpdateUI()) {
            dialog.hide();
            dialog.dismiss();
        }
    }
    /**
     * False for a non-Activity context or an Activity that is finishing or destroyed, which turns
     * show and dismiss into silent no-ops.
     */
    private boolean canUpdateUI() {
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
