/*
 * Click handler for the "no" answer on the confirm-child screen. It calls the activity's
 * confirmChild(false) and does nothing else.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.ConfirmChildActivity;

public final class ConfirmChildNoClickListener implements View.OnClickListener {
    public final ConfirmChildActivity activity;

    public ConfirmChildNoClickListener(ConfirmChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmChild(false);
    }
}
