/*
 * Dialog button handler that dismisses the dialog and opens the system Settings screen from the
 * held activity.
 */
package app.webview.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

  public final Activity activity;

  public SettingsDialogClickListener(final Activity activity) {
    this.activity = activity;
  }

  /**
   * Any button leads to Settings, since which is never checked.
   */
  @Override
  public void onClick(final DialogInterface dialog, int which) {
    dialog.dismiss();

    Intent intent = new Intent(Settings.ACTION_SETTINGS);
    activity.startActivity(intent);
  }

}
