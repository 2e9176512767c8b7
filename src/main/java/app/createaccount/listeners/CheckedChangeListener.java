/*
 * Any checked-state change makes the create-account activity recompute its submit button; the new
 * checked value and the button that changed are ignored, so every toggle triggers the same update.
 */
package app.createaccount.listeners;

import android.widget.CompoundButton;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateAccountActivity activity;

    public CheckedChangeListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.updateSubmitButton();
    }
}
