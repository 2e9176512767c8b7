/*
 * Cancel-button handler for the rating feedback dialog, set up by RatingChangeListener. It passes
 * the activity and the comment field to b.l.e.x.h.z0, then dismisses the owner's pendingDialog.
 */
package app.permission.prompts;

import android.view.View;
import android.widget.EditText;

public final class HideKeyboardClickListener implements View.OnClickListener
{
    public final RateAppDialogController owner;
    public final EditText feedbackField;

    public HideKeyboardClickListener(final RateAppDialogController owner, final EditText feedbackField)
    {
        this.owner = owner;
        this.feedbackField = feedbackField;
    }

    @Override
    public final void onClick(final View v)
    {
        b.l.e.x.h.z0(owner.activity, feedbackField);
        owner.pendingDialog.dismiss();
    }
}
