/*
 * Dialog action that saves the checkbox's checked state under
 * PREFS_XIAOMI_RUNNING_APPS_PERMISSION_UNCHECKED, writing true when the box is checked, and then
 * calls the flow's onComplete. The dialog argument is not read.
 */
package app.permission.prompts;

import app.device.settings.DeviceSettings;
import app.ui.binding.CheckBoxItemBinding;

public final class XiaomiPermissionAction implements x2.o.b.l
{
    public final XiaomiPermissionFlow presenter;
    public final CheckBoxItemBinding binding;

    public XiaomiPermissionAction(final XiaomiPermissionFlow presenter, final CheckBoxItemBinding binding)
    {
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public final Object d(final Object dialog)
    {
        final boolean always = binding.checkBox.isChecked();
        DeviceSettings.prefs.edit().putBoolean("PREFS_XIAOMI_RUNNING_APPS_PERMISSION_UNCHECKED", always).apply();

        presenter.onComplete();
        return null;
    }
}
