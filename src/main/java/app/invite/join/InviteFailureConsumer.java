/*
 * Error callback of the send-invitation request started in SendInviteClickListener: it maps the
 * Throwable to an ErrorType with k0, hides the progress that ShowProgressConsumer showed, and
 * reports the failure to the host.
 */
package app.invite.join;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.InvitationRequest;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;

public final class InviteFailureConsumer implements io.reactivex.functions.Consumer {
    public final InviteCodeFragment fragment;
    public final InvitationRequest request;

    public InviteFailureConsumer(InviteCodeFragment inviteCodeFragment, InvitationRequest invitationRequest) {
        this.fragment = inviteCodeFragment;
        this.request = invitationRequest;
    }

    @Override
    public void accept(Object obj) {
        InviteCodeFragment fragment = this.fragment;
        InvitationRequest request = this.request;
        Throwable throwable = (Throwable) obj;
        ErrorType errorType = b.l.e.x.h.k0(throwable);
        fragment.setProgressVisible(false);
        if (fragment.responseListener != null) {
            // No server response exists on failure, so one is built from the original request and
            // its code, letting the host tell which invitation failed.
            InvitationResponse response = new InvitationResponse();
            response.setInvitationRequest(request);
            response.setInvitationCode(request.getCode());
            fragment.responseListener.onInviteFailed(errorType, response);
        }
    }
}
