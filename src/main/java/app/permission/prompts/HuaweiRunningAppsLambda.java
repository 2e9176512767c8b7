/*
 * Settings action for the running-apps dialog: it saves the dialog's checkbox state to the device
 * preferences, then starts an explicitly named system-manager activity from the prompt's activity.
 */
package app.permission.prompts;

import android.content.ComponentName;
import android.content.Intent;

import app.device.settings.DeviceSettings;
import app.ui.binding.CheckableRowBinding2;

/**
 * Implements x2.o.b.l; d ignores its argument and always returns null.
 */
public final /* synthetic */ class HuaweiRunningAppsLambda implements x2.o.b.l {
    public final HuaweiRunningAppsPrompt prompt;
    public final CheckableRowBinding2 binding;

    public /* synthetic */ HuaweiRunningAppsLambda(HuaweiRunningAppsPrompt huaweiPermissionFlow, CheckableRowBinding2 dialogHuaweiRunningAppsPermissionBinding) {
        this.prompt = huaweiPermissionFlow;
        this.binding = dialogHuaweiRunningAppsPermissionBinding;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        HuaweiRunningAppsPrompt huaweiPermissionFlow = this.prompt;
        CheckableRowBinding2 dialogHuaweiRunningAppsPermissionBinding = this.binding;
        boolean isChecked = dialogHuaweiRunningAppsPermissionBinding.checkBox.isChecked();
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        DeviceSettings.prefs.edit().putBoolean("PREFS_HUAWEI_RUNNING_APPS_PERMISSION_UNCHECKED", isChecked).apply();
        Intent intent = new Intent();
        // startActivity raises ActivityNotFoundException when no activity with this component
        // exists on the device.
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        huaweiPermissionFlow.activity.startActivity(intent);
        return null;
    }
}
