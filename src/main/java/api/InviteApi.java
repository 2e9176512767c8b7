/*
 * Sends an invitation built from an InvitationRequest, or resends one for a device udid. Both
 * calls parse an InvitationResponse from the reply.
 */
package api;

import com.dallenia.safepath.family.core.data.model.InvitationRequest;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface InviteApi {
    @POST("api/invite/send")
    Single<Response<InvitationResponse>> sendInvite(@Body InvitationRequest invitationRequest);

    /**
     * Resend needs only the udid in the path, so no body is sent.
     */
    @POST("api/invite/resend/{udid}")
    Single<Response<InvitationResponse>> resendInvite(@Path("udid") String udid);
}
