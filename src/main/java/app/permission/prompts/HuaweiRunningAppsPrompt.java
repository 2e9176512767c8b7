/*
 * Shows a non-cancelable dialog on HUAWEI devices through the PermissionDialogFlow steps.
 * isSupported() limits the flow to devices whose manufacturer is HUAWEI and where a fixed Huawei
 * component resolves; needsPrompt() reads a stored boolean. showDialog() inflates a layout holding
 * a description, a checkbox and a container, wraps those views in a binding and builds the dialog,
 * whose two buttons each get a lambda object holding this prompt and that binding.
 */
package app.permission.prompts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.settings.CircleSettings;
import app.device.settings.DeviceSettings;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.CheckableRowBinding2;

import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

public class HuaweiRunningAppsPrompt extends PermissionDialogFlow {

    public HuaweiRunningAppsPrompt(Activity activity, CompletionListener callback) {
        super(activity, callback);
    }

    @Override
    public boolean needsPrompt() {
        int preferenceMode = CircleSettings.DEFAULT_FLAGS;
        // The prompt is needed until the flag under this key becomes true; a key that was never
        // written reads as false, so the prompt is needed.
        return !DeviceSettings.prefs.getBoolean("PREFS_HUAWEI_RUNNING_APPS_PERMISSION_UNCHECKED", false);
    }

    @Override
    public boolean isAlreadyHandled() {
        // No device state is consulted, so this prompt never counts as already handled.
        return false;
    }

    @Override
    public boolean isSupported() {
        // equalsIgnoreCase accepts any casing of the manufacturer string, and the package query
        // runs only when it matches, because && short-circuits.
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && isProtectedAppsDefined(activity);
    }

    @Override
    public void showDialog() {
        View viewDialog;
        // With a null activity the method returns without inflating or showing anything.
        if (activity != null) {
            viewDialog = LayoutInflater.from(activity).inflate(LayoutIds.dialog_huawei_popup, null, false);
            // viewId follows each lookup so that a missing view is named in the exception below.
            int viewId = ViewIds.descriptionTextView;
            TextView descriptionTextView = (TextView) viewDialog.findViewById(viewId);
            if (descriptionTextView != null) {
                viewId = ViewIds.dont_show_warning_check_box;
                CheckBox dontShowWarningCheckBox = (CheckBox) viewDialog.findViewById(viewId);
                if (dontShowWarningCheckBox != null) {
                    // The root view is cast to LinearLayout and passed to the binding twice, as
                    // its first and fourth arguments.
                    LinearLayout rootLayout = (LinearLayout) viewDialog;
                    viewId = ViewIds.warning_container;
                    LinearLayout warningContainer = (LinearLayout) viewDialog.findViewById(viewId);
                    if (warningContainer != null) {
                        CheckableRowBinding2 binding = new CheckableRowBinding2(rootLayout, descriptionTextView,
                                dontShowWarningCheckBox, rootLayout, warningContainer);

                        MaterialDialog builder = createDialog(activity, rootLayout);
                        // cancelable(false) keeps back presses and outside taps from closing the
                        // dialog, so it ends through one of its two buttons.
                        builder.cancelable(false);
                        builder.title(StringResources.service_dialog_huawei_running_apps_permission_title, null);
                        builder.positiveButton(StringResources.service_dialog_settings, null, new HuaweiRunningAppsLambda(this, binding));
                        builder.negativeButton(StringResources.dismiss, null, new HuaweiRunningAppsNextLambda(this, binding));
                        // Returning here skips the exception that follows, which is reached only
                        // when a lookup fails.
                        showDialogInstance(builder);
                        return;
                    }
                }
            }
            String resourceName = viewDialog.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Resolves an explicit component with MATCH_DEFAULT_ONLY; an empty result, as on a device
     * without that package, yields false.
     */
    private boolean isProtectedAppsDefined(Context context) {
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                              "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
