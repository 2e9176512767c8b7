package unnamed;

import android.content.Intent;
import android.view.View;

import app.account.homebase.RebootHomeBaseDialog;
import app.account.homebase.RemoveHomeBaseDialog;
import app.analytics.userprops.AnalyticsTracker;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity;

import x2.o.c.j;

/**
 * Account settings buttons by branch. 0 opens push notification settings, 1 shows the reboot home
 * base dialog, and 2 shows the remove home base dialog. Other values throw NullPointerException.
 */
public final class AccountSettingsClickListener implements View.OnClickListener {

    public final int branch;
    public final Object accountSettingsActivity;


    public AccountSettingsClickListener(int branch, Object accountSettingsActivity) {
        this.branch = branch;
        this.accountSettingsActivity = accountSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.accountSettingsActivity;
                boolean isActive = AccountSettingsActivity.isActive;
                accountSettingsActivity.performAction(new RemoveHomeBaseDialog(accountSettingsActivity));
            } else {
                AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.accountSettingsActivity;
                boolean isActive = AccountSettingsActivity.isActive;
                accountSettingsActivity.performAction(new RebootHomeBaseDialog(accountSettingsActivity));
            }
        } else {
            AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.accountSettingsActivity;
            AnalyticsTracker analyticsTracker = accountSettingsActivity.analytics;
            // analytics must be set before a click. When it is null, this throws instead of
            // opening the screen.
            if (analyticsTracker == null) {
                j.m("analytics");
                throw null;
            }
            analyticsTracker.logEvent("AccountSettingsPushNotifBtn");
            // This is an explicit intent, so only PushNotificationSettingsActivity can receive it.
            Intent intent = new Intent(accountSettingsActivity, PushNotificationSettingsActivity.class);
            accountSettingsActivity.startActivity(intent);
        }
    }
}
