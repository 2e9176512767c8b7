/*
 * Dialog button handler that empties the activity's password field and then closes the dialog,
 * whichever button was pressed.
 */
package app.nal.ui;

import android.content.DialogInterface;

import com.valsaro.nalactivitysdk.NALActivity;

public final class ClearTextClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which){
    this.activity.passwordInput.getText().clear();
    dialog.dismiss();
    dialog.cancel();
  }

  public ClearTextClickListener(NALActivity activity){
    this.activity = activity;
  }

  public final NALActivity activity;
}
