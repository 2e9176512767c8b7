/*
 * Positive-button handler for MobileDataPrompt that starts the system data usage settings
 * activity, then stores the checkbox state under PREFS_MOBILE_DATA_UNCHECKED. Unlike the dismiss
 * handler, it does not call onComplete().
 */
package app.permission.prompts;

import android.content.ComponentName;
import android.content.Intent;

import app.device.settings.CircleSettings;
import app.device.settings.DeviceSettings;
import app.ui.binding.CheckableHeaderBinding;

public final class MobileDataSettingsHandler implements x2.o.b.l {
    public final CheckableHeaderBinding binding;
    public final MobileDataPrompt prompt;

    public MobileDataSettingsHandler(MobileDataPrompt prompt, CheckableHeaderBinding binding) {
        this.prompt = prompt;
        this.binding = binding;
    }

    @Override
    public final Object d(Object dialog) {
        PermissionDialogFlow prompt = this.prompt;
        CheckableHeaderBinding binding = this.binding;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                                              "com.android.settings.Settings$DataUsageSummaryActivity"));
        // startActivity runs before the preference write, so if the activity cannot be started it
        // throws and the checkbox state is not saved.
        prompt.activity.startActivity(intent);

        boolean dontAskAgain = binding.checkBox.isChecked();
        int preferenceMode = CircleSettings.DEFAULT_FLAGS;
        DeviceSettings.prefs.edit().putBoolean("PREFS_MOBILE_DATA_UNCHECKED", dontAskAgain).apply();
        return null;
    }
}
