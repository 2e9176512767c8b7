/*
 * Click handler for the "yes" answer on the confirm-child screen. It passes true to the activity's
 * confirmChild, with no analytics or other step.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.ConfirmChildActivity;

public final class ConfirmChildYesClickListener implements View.OnClickListener {
    public final ConfirmChildActivity activity;

    public ConfirmChildYesClickListener(ConfirmChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmChild(true);
    }
}
