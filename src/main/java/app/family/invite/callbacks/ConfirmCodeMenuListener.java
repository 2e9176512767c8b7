/*
 * Toolbar menu handler for the feature-phone confirm-code screen that submits the verification
 * code when the OK item is chosen.
 */
package app.family.invite.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

public final class ConfirmCodeMenuListener implements Toolbar.OnMenuItemClickListener {
    public final FeaturePhoneConfirmCodeActivity activity;

    public ConfirmCodeMenuListener(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FeaturePhoneConfirmCodeActivity screen = this.activity;
        // Returning true marks the click as consumed. Any other item id returns false, which
        // reports it as not handled here.
        if (item.getItemId() == ViewIds.menu_add_featurephone_confirm_code_ok) {
            screen.submitVerificationCode();
            return true;
        } else {
            return false;
        }
    }
}
