/*
 * Click handler for two buttons of the account settings screen, with the behaviour picked by the
 * branch code fixed at construction. Code 1 asks the activity to turn the home base on for the
 * stored profile, passing an enable action built on the same activity. Code 0 hands a
 * disable-home-base dialog for that profile to the activity's transform method. Any other code
 * throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import app.account.homebase.DisableHomeBaseDialog;
import app.account.homebase.EnableHomeBaseAction;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.data.model.Profile;

public final class AccountProfileClickListener implements View.OnClickListener {

    public final int branch;
    /**
     * Held as Object and cast on each click, so a value that is not an AccountSettingsActivity
     * fails with ClassCastException only when the button is pressed.
     */
    public final Object activity;
    public final Object profile;


    public AccountProfileClickListener(int branch, Object accountProfileActivity, Object profile) {
        this.branch = branch;
        this.activity = accountProfileActivity;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.activity;
            Profile profile = (Profile)this.profile;
            boolean isActive = AccountSettingsActivity.isActive;
            accountSettingsActivity.toggleHomeBase(profile, true, new EnableHomeBaseAction(accountSettingsActivity));
            return;
        }
        AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity)this.activity;
        Profile profile = (Profile)this.profile;
        boolean isActive = AccountSettingsActivity.isActive;
        accountSettingsActivity.transform(new DisableHomeBaseDialog(accountSettingsActivity, profile));
    }
}
