/*
 * Click handler that permanently records the never-show choice for the rate-app dialog and then
 * dismisses the controller's current dialog, which must already exist.
 */
package app.permission.prompts;

import android.view.View;

import app.device.settings.DeviceSettings;

public final class NeverShowRateAppClickListener implements View.OnClickListener {
    public final RateAppDialogController prompt;

    public NeverShowRateAppClickListener(RateAppDialogController prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(View click) {
        RateAppDialogController prompt = this.prompt;
        DeviceSettings.prefs.edit().putBoolean("PREFS_NEVER_SHOW_RATE_APP_DIALOG", true).apply();
        prompt.dialog.dismiss();
    }
}
