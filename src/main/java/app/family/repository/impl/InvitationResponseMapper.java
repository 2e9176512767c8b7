/*
 * Maps a Retrofit response to a Maybe of the held Invite. If the response succeeds and has a
 * non-null InvitationResponse body, that body is attached with setInvitationResponse and the
 * invite is emitted. A failed response or an empty body both return the Helpers.errorResultG
 * result around a RepositoryException.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.Invite;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

import retrofit2.Response;

public final class InvitationResponseMapper implements io.reactivex.functions.Function {

    /**
     * The invite is changed in place, so the caller's reference carries the attached response once
     * the Maybe emits.
     */
    public final Invite invite;

    public InvitationResponseMapper(Invite invite) {
        this.invite = invite;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        boolean successful = response.isSuccessful();
        if (!successful) {
            RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
            return Helpers.errorResultG(
                    timber.log.Timber.asTree(),
                    exception,
                    exception);
        } else {
            Invite _invite = invite;
            InvitationResponse invitationResponse = (InvitationResponse) response.body();
            // A successful status is not enough on its own. A 2xx reply with no body, such as 204,
            // also takes the error path.
            boolean nonNull = invitationResponse != null;
            if (nonNull) {
                _invite.setInvitationResponse(invitationResponse);
                return new io.reactivex.internal.operators.maybe.MaybeJust<>(_invite);
            } else {
                RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
                return Helpers.errorResultG(
                        timber.log.Timber.asTree(),
                        exception,
                        exception);
            }
        }
    }
}
