package app.invite.join;

import app.base.BaseFragment;

/**
 * Base of the invite tabs (code and QR). The invite screen hands each attached tab the invite code
 * it received; a tab that shows it as content (the QR tab) draws it.
 */
public abstract class BaseInviteFragment extends BaseFragment {

    /** The tabs sit in the invite screen's pager; that screen sets up the toolbar. */
    @Override
    public void setupContent() {
    }

    /** Drops what the tab shows for an earlier invite; nothing by default. */
    public void clearState() {
    }

    /** Shows the given invite content; tabs without such content ignore it. */
    public void setQrContent(String content) {
    }

    /** Takes a newly received invite code as the tab's content. */
    public void setInviteCode(String code) {
        setQrContent(code);
    }
}
