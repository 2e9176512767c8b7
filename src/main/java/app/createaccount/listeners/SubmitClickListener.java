/*
 * Forwards each click on the confirm-number screen to the activity's submit method; the clicked
 * view is not used.
 */
package app.createaccount.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountConfirmNumberActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final CreateAccountConfirmNumberActivity activity;

    public SubmitClickListener(CreateAccountConfirmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submit();
    }
}
