/*
 * Keeps one push-message dialog in a static field, with accept and decline buttons that report to
 * an optional listener and then close it. Showing a new dialog first dismisses a visible one, and
 * dismissal through dismissDialog clears the field.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.PushMessageActionsListener;

public class PushMessageDialog {

    /**
     * Static, so the dialog and its Context stay referenced until dismissDialog clears it.
     */
    private static Dialog dialog;

    public static void showDialogButtons(final Context context, String instruction, String pushMessage, boolean showInstructions, final PushMessageActionsListener listener) {
          if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
          }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.push_message_dialog);
            dialog.setCancelable(false);
            TextView pushMessageHeader = (TextView) dialog.findViewById(R.id.pushMessageHeader);
            pushMessageHeader.setText(instruction);
            // A null or empty header or message hides its TextView instead of leaving blank space.
            pushMessageHeader.setVisibility(TextUtils.isEmpty(instruction) ? View.GONE : View.VISIBLE);
            TextView pushMessageText = (TextView) dialog.findViewById(R.id.pushDetailMessage);
            pushMessageText.setText(pushMessage);
            pushMessageText.setVisibility(TextUtils.isEmpty(pushMessage) ? View.GONE : View.VISIBLE);
            ((Button) dialog.findViewById(R.id.btn_pos)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; the dialog closes after the callback returns
                    // either way.
                    if (listener != null) {
                        listener.onAcceptClick();
                    }
                    dismissDialog();
                }
            });
            ((Button) dialog.findViewById(R.id.btn_neg)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeclineClick();
                    }
                    dismissDialog();
                }
            });
            dialog.show();
    }

    public static void dismissDialog() {
        // Only a showing dialog is dismissed and cleared; a created but hidden one stays
        // referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
