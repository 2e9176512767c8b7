/*
 * Submit handler of JoinInviteCodeFragment: logs JoinCodeSubmitBtn, calls y0 on the activity, then
 * gives the typed code, trimmed of surrounding whitespace, to the join listener if one is
 * attached.
 */
package app.invite.join;

import android.view.View;

public final class JoinCodeSubmitClickListener implements View.OnClickListener {
    public final JoinInviteCodeFragment fragment;

    public JoinCodeSubmitClickListener(JoinInviteCodeFragment joinInviteCodeFragment) {
        this.fragment = joinInviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        JoinInviteCodeFragment fragment = this.fragment;
        fragment.viewModel.logEvent("JoinCodeSubmitBtn");
        b.l.e.x.h.y0(fragment.getActivity());
        if (fragment.joinListener != null) {
            fragment.joinListener.onResult(fragment.binding.searchInput.getText().toString().trim());
        }
    }
}
