/*
 * Shows a non-cancelable dialog that offers to open the system data usage settings screen, through
 * the PermissionDialogFlow steps. It applies only when that settings activity resolves, counts as
 * handled when mobile data is already enabled, and is needed only if the user has not opted out
 * through the checkbox and the call with a ten-minute window on
 * ONCE_REMEMBER_LAST_SEEN_MOBILE_DATA_DIALOG returns false. showDialog() passes that same key to
 * w2.a.d.f after showing, and both button handlers write the checkbox state to the opt-out
 * preference.
 */
package app.permission.prompts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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
import app.ui.binding.CheckableHeaderBinding;
import app.ui.util.DeviceHistoryHelper;
import app.ui.util.DeviceUtils;

import java.util.concurrent.TimeUnit;

import com.afollestad.materialdialogs.MaterialDialog;

public class MobileDataPrompt extends PermissionDialogFlow {

    /**
     * Key passed to w2.a.d.d in needsPrompt() and to w2.a.d.f after each showing, so both calls
     * use the same entry.
     */
    private static final String ONCE_REMEMBER_LAST_SEEN_MOBILE_DATA_DIALOG = "ONCE_REMEMBER_LAST_SEEN_MOBILE_DATA_DIALOG";

    public MobileDataPrompt(Activity activity, CompletionListener callback) {
        super(activity, callback);
    }

    @Override
    public boolean needsPrompt() {
        int preferenceMode = CircleSettings.DEFAULT_FLAGS;
        // Both conditions must hold: the opt-out flag, false when never written, must be unset,
        // and the call with 10 minutes on the key must return false.
        return !DeviceSettings.prefs.getBoolean("PREFS_MOBILE_DATA_UNCHECKED", false) &&
               !w2.a.d.d(TimeUnit.MINUTES, 10L, ONCE_REMEMBER_LAST_SEEN_MOBILE_DATA_DIALOG);
    }

    @Override
    public boolean isSupported() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                                              "com.android.settings.Settings$DataUsageSummaryActivity"));
        // Uses the same explicit component that MobileDataSettingsHandler launches, so the prompt
        // is offered only where that settings screen resolves.
        return DeviceHistoryHelper.isIntentResolvable(activity, intent);
    }

    @Override
    public boolean isAlreadyHandled() {
        // When mobile data is already on, the prompt counts as handled.
        timber.log.Timber.d("isMobileDataEnabled: %s", DeviceUtils.isMobileDataEnabled(activity));
        return DeviceUtils.isMobileDataEnabled(activity);
    }

    @Override
    public void showDialog() {
        if (activity != null) {
            View viewDialog = LayoutInflater.from(activity).inflate(LayoutIds.dialog_mobile_data_popup, null, false);
            int viewId = ViewIds.descriptionTextView;
            TextView descriptionTextView = (TextView) viewDialog.findViewById(viewId);
            if (descriptionTextView != null) {
                viewId = ViewIds.dont_show_warning_check_box_mobile_data;
                CheckBox dontShowWarningCheckBox = (CheckBox) viewDialog.findViewById(viewId);
                if (dontShowWarningCheckBox != null) {
                    LinearLayout rootLayout = (LinearLayout) viewDialog;
                    viewId = ViewIds.warning_container;
                    LinearLayout warningContainer = (LinearLayout) viewDialog.findViewById(viewId);
                    if (warningContainer != null) {
                        CheckableHeaderBinding binding = new CheckableHeaderBinding(rootLayout, descriptionTextView,
                                dontShowWarningCheckBox, rootLayout, warningContainer);

                        MaterialDialog builder = createDialog(activity, rootLayout);
                        // Non-cancelable, so the dialog closes through its buttons rather than by
                        // back press or outside tap.
                        builder.cancelable(false);
                        builder.title(StringResources.service_dialog_options_3g_off_title, null);
                        builder.positiveButton(StringResources.service_dialog_settings, null, new MobileDataSettingsHandler(this, binding));
                        builder.negativeButton(StringResources.dismiss, null, new MobileDataDismissHandler(this, binding));
                        showDialogInstance(builder);

                        // The key is recorded only after the dialog is handed off for showing,
                        // never when a view lookup fails and the exception below is thrown.
                        w2.a.d.f(ONCE_REMEMBER_LAST_SEEN_MOBILE_DATA_DIALOG);
                        return;
                    }
                }
            }
            // viewId holds the last looked-up ID, which names the missing view in the message.
            String resourceName = viewDialog.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
