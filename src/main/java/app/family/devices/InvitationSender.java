/*
 * Sends an invitation by wrapping the request in a new Invite and passing it to the repository's
 * update. The InvitationResponse is then read from the Invite that update yields, after toSingle
 * converts the result to a Single.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.InvitationRequest;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.Invite;

import io.reactivex.Single;

public class InvitationSender implements InvitationService {
    public CrudRepository<Object, Invite> repository;

    public InvitationSender(CrudRepository<Object, Invite> crudRepository) {
        this.repository = crudRepository;
    }

    @Override
    public Single<InvitationResponse> sendInvitation(InvitationRequest invitationRequest) {
        Invite invite = new Invite();
        invite.setInvitationRequest(invitationRequest);
        return this.repository.update(invite).toSingle().map(Invite::getInvitationResponse);
    }
}
