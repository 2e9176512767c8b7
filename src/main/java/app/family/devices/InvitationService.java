/*
 * Interface that sends an InvitationRequest and returns a Single emitting the resulting
 * InvitationResponse.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InvitationRequest;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;

public interface InvitationService {
    io.reactivex.Single<InvitationResponse> sendInvitation(InvitationRequest invitationRequestDto);
}
