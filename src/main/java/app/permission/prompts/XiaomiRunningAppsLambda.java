/*
 * Settings button action for XiaomiPermissionFlow's dialog: it saves the checkbox state under the
 * key that needsPrompt reads, then starts the autostart management activity from the flow's
 * activity.
 */
package app.permission.prompts;

import android.content.ComponentName;
import android.content.Intent;

import app.device.settings.DeviceSettings;
import app.ui.binding.CheckBoxItemBinding;

public final /* synthetic */ class XiaomiRunningAppsLambda implements x2.o.b.l {
    public final XiaomiPermissionFlow prompt;
    public final CheckBoxItemBinding binding;

    public /* synthetic */ XiaomiRunningAppsLambda(XiaomiPermissionFlow xiaomiPermissionFlow, CheckBoxItemBinding dialogCheckboxItemBinding) {
        this.prompt = xiaomiPermissionFlow;
        this.binding = dialogCheckboxItemBinding;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        XiaomiPermissionFlow xiaomiPermissionFlow = this.prompt;
        CheckBoxItemBinding dialogCheckboxItemBinding = this.binding;
        boolean isChecked = dialogCheckboxItemBinding.checkBox.isChecked();
        // A checked box stores true, which makes needsPrompt return false and skips the dialog on
        // later runs; apply updates memory at once and writes to disk in the background.
        DeviceSettings.prefs.edit().putBoolean("PREFS_XIAOMI_RUNNING_APPS_PERMISSION_UNCHECKED", isChecked).apply();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        xiaomiPermissionFlow.activity.startActivity(intent);
        return null;
    }
}
