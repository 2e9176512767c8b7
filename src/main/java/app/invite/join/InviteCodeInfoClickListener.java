package app.invite.join;

import android.view.View;

import app.base.BaseFragment;

/**
 * Logs the click, then shows the invite code help dialog. With no dialog host attached, the dialog
 * is silently skipped.
 */
public final class InviteCodeInfoClickListener implements View.OnClickListener {
    public final JoinInviteCodeFragment fragment;

    public InviteCodeInfoClickListener(JoinInviteCodeFragment joinInviteCodeFragment) {
        this.fragment = joinInviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        JoinInviteCodeFragment fragment = this.fragment;
        fragment.analytics.logClick("InviteCodeInfo");
        InviteCodePopupInitializer popupInitializer = InviteCodePopupInitializer.instance;
        BaseFragment.DialogHost dialogHost = fragment.dialogHost;
        if (dialogHost != null) {
            dialogHost.showDialog(popupInitializer);
        }
    }
}
