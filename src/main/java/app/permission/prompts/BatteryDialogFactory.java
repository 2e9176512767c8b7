package app.permission.prompts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.resources.StringResources;
import app.ui.util.DispatcherProvider;

/**
 * Factory for creating standardized dialogs in the app.
 */
public class BatteryDialogFactory {
    /**
     * Only onConfirm must be implemented. onShown and onDismissed default to doing nothing.
     */
    public interface DialogListener {
        default void onShown() {
        }

        void onConfirm();

        default void onDismissed() {
        }
    }

    /**
     * These dependencies are held for ProfileNavigateAction, which receives this factory as its
     * first argument.
     */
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
    public final b.a.a.d createBaseDialog() {
        b.a.a.d dialog = new b.a.a.d(context, null, 2);
        b.a.a.d.c(dialog, 6.0f, null, 2);
        return dialog;
    }

    /**
     * Creates a non-cancelable dialog telling the user that an item no longer exists.
     *
     * @param profileName The name shown in the message
     * @return A configured dialog ready to be shown
     */
    public b.a.a.d createNoLongerExistDialog(String profileName, Long profileId, Boolean isSubscribedProfile) {
        // profileName fills the placeholder in the description string.
        String message = context.getResources().getString(StringResources.item_no_longer_exist_popup_description, profileName);
        // profileId and isSubscribedProfile are used only by the OK button's
        // ProfileNavigateAction.
        b.a.a.d dialog = createBaseDialog();
        dialog.f(null, message, null);
        dialog.m(StringResources.error_proceed_popup_title, null);
        dialog.a(false);
        dialog.b(false);
        dialog.j(StringResources.ok, null, new ProfileNavigateAction(this,isSubscribedProfile,profileId));
        return dialog;
    }

}
