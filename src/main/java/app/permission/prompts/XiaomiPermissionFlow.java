/*
 * One step of the PermissionDialogFlow chain for a vendor autostart setting. On a matching
 * manufacturer that can resolve the autostart screen, it shows a dialog unless the user saved the
 * don't-show-again choice; anywhere else, run simply completes. The settings button runs
 * XiaomiRunningAppsLambda and the dismiss button runs XiaomiPermissionAction, and both receive the
 * checkbox binding.
 */
package app.permission.prompts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.settings.DeviceSettings;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.CheckBoxItemBinding;

import com.afollestad.materialdialogs.MaterialDialog;

public class XiaomiPermissionFlow extends PermissionDialogFlow {
    public XiaomiPermissionFlow(Activity activity, CompletionListener listener) {
        super(activity, listener);
    }

    @Override
    public boolean needsPrompt() {
        // A missing preference reads as false, so the prompt is needed until the stored flag
        // becomes true.
        return !DeviceSettings.prefs.getBoolean("PREFS_XIAOMI_RUNNING_APPS_PERMISSION_UNCHECKED", false);
    }

    @Override
    public boolean isSupported() {
        boolean tmp = Build.MANUFACTURER.equalsIgnoreCase("XIAOMI");
        if (tmp) {
            Context context = this.activity;
            Intent intent = new Intent();
            // The manufacturer is compared ignoring case; if no activity resolves for this
            // explicit component, isSupported returns false and run completes without a dialog.
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            // the autostart settings screen must exist on this device
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
                return true;
        }
        return false;
    }

    @Override
    public void showDialog() {
        // With a null activity nothing is shown and onComplete is not called.
        if (activity != null) {
            timber.log.Timber.d("showDialog", new Object[0]);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View layoutView = layoutInflater.inflate(LayoutIds.dialog_xiaomi_popup, null, false);

            // viewId is updated before each lookup, so the exception at the end names the first
            // missing view.
            int viewId = ViewIds.descriptionTextView;
            TextView descriptionTextView = layoutView.findViewById(viewId);

            if (descriptionTextView != null) {
                viewId = ViewIds.dont_show_warning_check_box;
                CheckBox dontShowAgainCheckbox = layoutView.findViewById(viewId);

                if (dontShowAgainCheckbox != null) {
                    // The inflated root is cast to LinearLayout and passed to the binding twice:
                    // once as the root and once as the container.
                    LinearLayout container = (LinearLayout) layoutView;
                    viewId = ViewIds.warning_container;
                    LinearLayout warningContainer = layoutView.findViewById(viewId);

                    if (warningContainer != null) {
                        CheckBoxItemBinding binding = new CheckBoxItemBinding(container, descriptionTextView, dontShowAgainCheckbox, container, warningContainer);
                        MaterialDialog dialogBuilder = createDialog(activity, container);
                        // cancelable(false) stops the back key from closing the dialog, so the
                        // user must pick one of its buttons.
                        dialogBuilder.cancelable(false);
                        dialogBuilder.title(StringResources.service_dialog_xiaomi_running_apps_permission_title, null);
                        dialogBuilder.positiveButton(StringResources.service_dialog_settings, null, new XiaomiRunningAppsLambda(this, binding));
                        dialogBuilder.negativeButton(StringResources.dismiss, null, new XiaomiPermissionAction(this, binding));

                        showDialogInstance(dialogBuilder);
                        return;
                    }
                }
            }

            String resourceName = layoutView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Always false, so for this flow run decides only through isSupported and needsPrompt.
     */
    @Override
    public boolean isAlreadyHandled() {
        return false;
    }
}
