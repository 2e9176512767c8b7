/*
 * Negative-button handler for MobileDataPrompt that stores the checkbox state under
 * PREFS_MOBILE_DATA_UNCHECKED and then completes the prompt. A checked box makes later
 * needsPrompt() calls return false; an unchecked box writes false, which clears an earlier true.
 */
package app.permission.prompts;

import app.device.settings.CircleSettings;
import app.device.settings.DeviceSettings;
import app.ui.binding.CheckableHeaderBinding;

public final class MobileDataDismissHandler implements x2.o.b.l {
    public final CheckableHeaderBinding binding;
    public final MobileDataPrompt prompt;

    public MobileDataDismissHandler(MobileDataPrompt prompt, CheckableHeaderBinding binding) {
        this.prompt = prompt;
        this.binding = binding;
    }

    @Override
    public final Object d(Object dialog) {
        PermissionDialogFlow prompt = this.prompt;
        CheckableHeaderBinding binding = this.binding;
        boolean dontAskAgain = binding.checkBox.isChecked();
        int preferenceMode = CircleSettings.DEFAULT_FLAGS;
        DeviceSettings.prefs.edit().putBoolean("PREFS_MOBILE_DATA_UNCHECKED", dontAskAgain).apply();
        prompt.onComplete();
        return null;
    }
}
