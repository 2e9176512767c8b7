/*
 * Handles the two buttons of a MaterialDialog shown over ProfileDevicesActivity. Pattern 0 only
 * dismisses the dialog. Pattern 1 first opens ProfileDevicesHelpActivity from the activity and
 * then dismisses the dialog. Any other pattern throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesHelpActivity;

import java.util.Objects;


public final class ProfileDevicesHelpClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int $pattern0;
    /**
     * Held as Object; both paths cast it to MaterialDialog, so a value of another type fails with
     * ClassCastException.
     */
    public final Object dialog;
    public final Object activity;
    public final Object extra;

    public ProfileDevicesHelpClickListener(int $pattern0, Object dialog, Object activity, Object extra) {
        this.$pattern0 = $pattern0;
        this.dialog = dialog;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                // activity must be a ProfileDevicesActivity and dialog must be a MaterialDialog, or the casts
                // fail.
                ProfileDevicesActivity profileDevicesActivity = (ProfileDevicesActivity) this.activity;
                Objects.requireNonNull(profileDevicesActivity);
                // The help screen is started before the dialog is dismissed, and both happen on
                // the same click.
                profileDevicesActivity.startActivity(new Intent(profileDevicesActivity, ProfileDevicesHelpActivity.class));
                ((MaterialDialog) this.dialog).dismiss();
                return;
            }
            throw null;
        }
        ((MaterialDialog) this.dialog).dismiss();
    }
}
