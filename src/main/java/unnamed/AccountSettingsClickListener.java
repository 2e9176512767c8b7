/*
 * Dispatches account settings button taps for two owner screens through one listener class.
 * onClick first tests the owner's runtime type: a plain AccountSettingsActivity goes to
 * onAccountSettingsClick, while a TmobileAccountSettingsActivity uses ids 0 and 1 to hand a
 * sign-out or reset dialog initializer to performAction. The same id value therefore means a
 * different button depending on the owner, so an id has to be picked with the owner type in mind.
 * An id outside the owner's range throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.account.homebase.RebootHomeBaseDialog;
import app.account.homebase.RemoveHomeBaseDialog;
import app.analytics.userprops.AnalyticsTracker;

import app.account.settings.ResetDialogInitializer;
import app.account.settings.SignOutDialogInitializer;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity;
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

// Click listener shared by the account settings buttons; the id picks what each one does.
public final class AccountSettingsClickListener implements View.OnClickListener {
    /**
     * Button selector: 0 and 1 for a TmobileAccountSettingsActivity owner, 0 to 2 for any other
     * AccountSettingsActivity owner.
     */
    public final int $id;
    /**
     * Owner screen; its runtime type, not the id, decides which set of actions applies.
     */
    public final Object $this;

    public AccountSettingsClickListener(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void onClick(View view) {
        // The T-Mobile screen is an AccountSettingsActivity too: its rows take the switch below.
        if (this.$this instanceof AccountSettingsActivity && !(this.$this instanceof TmobileAccountSettingsActivity)) {
            onAccountSettingsClick();
            return;
        }
        // Reached for TmobileAccountSettingsActivity owners, and also for owners that are no
        // AccountSettingsActivity at all, which then fail the cast with ClassCastException.
        int id = this.$id;
        switch (id) {
            case 0:
                TmobileAccountSettingsActivity act = (TmobileAccountSettingsActivity)this.$this;
                // Each initializer is built with the activity, and what it shows or does is left
                // to performAction.
                act.performAction(new SignOutDialogInitializer(act));
                break;
            case 1:
                TmobileAccountSettingsActivity act2 = (TmobileAccountSettingsActivity)this.$this;
                act2.performAction(new ResetDialogInitializer(act2));
                break;
            default:
                throw null;
        }
    }

    /**
     * The account settings screen's buttons by branch: 0 opens push notification settings, 1 shows
     * the reboot home base dialog and 2 the remove home base dialog. Other values throw
     * NullPointerException.
     */
    private void onAccountSettingsClick() {
        int branch = this.$id;
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.$this;
                boolean isActive = AccountSettingsActivity.isActive;
                accountSettingsActivity.dialog(new RemoveHomeBaseDialog(accountSettingsActivity));
            } else {
                AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.$this;
                boolean isActive = AccountSettingsActivity.isActive;
                accountSettingsActivity.showDialog(new RebootHomeBaseDialog(accountSettingsActivity));
            }
        } else {
            AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.$this;
            // analytics must be set before the tap; null throws
            // UninitializedPropertyAccessException before either the event or the navigation
            // happens.
            AnalyticsTracker analyticsTracker = accountSettingsActivity.analytics;
            if (analyticsTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            analyticsTracker.logEvent("AccountSettingsPushNotifBtn");
            // The event is logged before this explicit intent starts
            // PushNotificationSettingsActivity from the current activity.
            Intent intent = new Intent(accountSettingsActivity, PushNotificationSettingsActivity.class);
            accountSettingsActivity.startActivity(intent);
        }
    }
}
