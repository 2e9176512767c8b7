/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button index was
 * pressed.
 */
package app.forgotpassword.webview2;

import android.content.DialogInterface;

import com.valsaro.forgotpassword.webview.WebViewActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

  public DismissClickListener(WebViewActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
