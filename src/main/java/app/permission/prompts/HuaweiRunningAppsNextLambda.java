/*
 * Continue action for the running-apps warning dialog: it stores the checkbox state under the same
 * preference key that HuaweiRunningAppsLambda uses, then advances the flow through the prompt's
 * onComplete.
 */
package app.permission.prompts;

import app.device.settings.DeviceSettings;
import app.ui.binding.CheckableRowBinding2;

public final /* synthetic */ class HuaweiRunningAppsNextLambda implements x2.o.b.l {
    public final HuaweiRunningAppsPrompt prompt;
    public final CheckableRowBinding2 binding;

    public /* synthetic */ HuaweiRunningAppsNextLambda(HuaweiRunningAppsPrompt huaweiPermissionFlow, CheckableRowBinding2 dialogHuaweiRunningAppsWarningBinding) {
        this.prompt = huaweiPermissionFlow;
        this.binding = dialogHuaweiRunningAppsWarningBinding;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        HuaweiRunningAppsPrompt huaweiPermissionFlow = this.prompt;
        CheckableRowBinding2 dialogHuaweiRunningAppsWarningBinding = this.binding;
        boolean isChecked = dialogHuaweiRunningAppsWarningBinding.checkBox.isChecked();
        DeviceSettings.prefs.edit().putBoolean("PREFS_HUAWEI_RUNNING_APPS_PERMISSION_UNCHECKED", isChecked).apply();
        // onComplete runs after the preference write, so the next step in the chain already sees
        // the saved value in memory.
        huaweiPermissionFlow.onComplete();
        return null;
    }
}
