package unnamed;

import android.view.View;

import app.account.settings.ResetDialogInitializer;
import app.account.settings.SignOutDialogInitializer;

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity;

// Click listener shared by two account settings buttons; the id picks the dialog to show.
public final class AccountSettingsClickListener implements View.OnClickListener {
    public final int $id;
    /**
     * Must be a TmobileAccountSettingsActivity, since both cases cast it without a check.
     */
    public final Object $this;

    public AccountSettingsClickListener(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                TmobileAccountSettingsActivity act = (TmobileAccountSettingsActivity)this.$this;
                // Both buttons go through the activity's confirmation dialog. Only the initializer
                // differs.
                act.showConfirmationDialog(new SignOutDialogInitializer(act));
                break;
            case 1:
                TmobileAccountSettingsActivity act2 = (TmobileAccountSettingsActivity)this.$this;
                act2.showConfirmationDialog(new ResetDialogInitializer(act2));
                break;
            default:
                // Ids other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
