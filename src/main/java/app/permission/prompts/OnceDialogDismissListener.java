/*
 * Click handler that passes the ONCE_SHOW_RATE_APP_DIALOG key to w2.a.d.f, then dismisses the
 * owner's dialog field rather than its pendingDialog.
 */
package app.permission.prompts;

import android.view.View;

public final class OnceDialogDismissListener implements View.OnClickListener
{
    public final RateAppDialogController owner;

    public OnceDialogDismissListener(final RateAppDialogController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View it)
    {
        w2.a.d.f("ONCE_SHOW_RATE_APP_DIALOG");
        owner.dialog.dismiss();
    }
}
