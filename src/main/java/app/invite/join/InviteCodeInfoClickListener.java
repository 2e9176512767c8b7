/*
 * Click handler for the invite-code info control of JoinInviteCodeFragment: logs the
 * InviteCodeInfo event, then passes InviteCodePopupInitializer to the fragment listener's
 * transform if a listener is attached.
 */
package app.invite.join;

import android.view.View;

import app.base.BaseFragment;

public final class InviteCodeInfoClickListener implements View.OnClickListener {
    public final JoinInviteCodeFragment fragment;

    public InviteCodeInfoClickListener(JoinInviteCodeFragment joinInviteCodeFragment) {
        this.fragment = joinInviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        JoinInviteCodeFragment fragment = this.fragment;
        fragment.viewModel.logEvent("InviteCodeInfo");
        InviteCodePopupInitializer popupInitializer = InviteCodePopupInitializer.instance;
        BaseFragment.BaseFragmentListener dialogHost = fragment.listener;
        if (dialogHost != null) {
            dialogHost.transform(popupInitializer);
        }
    }
}
