/*
 * Builds MaterialDialog instances from an injected Context: createBaseDialog gives each dialog the
 * same 6.0 corner radius, and createNoLongerExistDialog fills such a base dialog with a formatted
 * message, an error title and a single OK button. The other injected dependencies are only stored
 * here, and the OK action receives this factory itself. BatteryDialogFactoryProvider constructs it
 * from injected providers.
 */
package app.permission.prompts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.resources.StringResources;
import app.ui.util.DispatcherProvider;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Factory for creating standardized dialogs in the app.
 */
public class BatteryDialogFactory {
    /**
     * Callback contract for dialog events: only onConfirm must be implemented, while onShown and
     * onDismissed default to doing nothing.
     */
    public interface DialogListener {
        default void onShown() {
        }

        void onConfirm();

        default void onDismissed() {
        }
    }

    public final Context context;
    public final AnalyticsTracker analytics;
    public final InvitationService invitationService;
    public final DeviceRepository deviceRepository;
    public final DispatcherProvider dispatcherProvider;

    public BatteryDialogFactory(
            Context context,
            AnalyticsTracker analytics,
            InvitationService invitationService,
            DeviceRepository deviceRepository,
            DispatcherProvider dispatcherProvider
    ) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.analytics = analytics;
        this.invitationService = invitationService;
        this.deviceRepository = deviceRepository;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Creates a base dialog with standard styling and settings.
     */
    public final MaterialDialog createBaseDialog() {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0f, null);
        return dialog;
    }

    /**
     * Creates a non-cancelable dialog telling the user that an item no longer exists.
     *
     * @param profileName The name shown in the message
     * @return A configured dialog ready to be shown
     */
    public MaterialDialog createNoLongerExistDialog(String profileName, Long profileId, Boolean isSubscribedProfile) {
        // The profile name is formatted into the placeholder of the description string resource.
        String message = context.getResources().getString(StringResources.item_no_longer_exist_popup_description, profileName);
        MaterialDialog dialog = createBaseDialog();
        dialog.message(null, message, null);
        dialog.title(StringResources.error_proceed_popup_title, null);
        // Outside touches and the back key are both blocked, so the user can leave this dialog
        // only through its OK button.
        dialog.cancelOnTouchOutside(false);
        dialog.cancelable(false);
        // The profile id and subscription flag go only to the OK action, ProfileNavigateAction,
        // together with this factory; they do not change the dialog's content.
        dialog.positiveButton(StringResources.ok, null, new ProfileNavigateAction(this,isSubscribedProfile,profileId));
        return dialog;
    }

}
