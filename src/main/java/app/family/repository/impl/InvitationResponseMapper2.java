/*
 * Handles the reply to an invitation request. A successful api Response with a body updates the
 * captured Invite, while a missing body or a failed status yields an error Maybe built by
 * Helpers.errorResultG.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.Invite;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * Mutates the captured Invite by attaching the response body, and returns that same instance
 * inside MaybeJust.
 */
public final class InvitationResponseMapper2 implements io.reactivex.functions.Function {
    /**
     * This Invite belongs to the function instance, so applying the function twice overwrites the
     * invitation response on the same Invite.
     */
    public final Invite invite;

    public InvitationResponseMapper2(Invite invite) {
        this.invite = invite;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Maybe maybeJust;
        Invite invite = this.invite;
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            InvitationResponse invitationResponse = (InvitationResponse) apiResponse.body();
            if (invitationResponse != null) {
                invite.setInvitationResponse(invitationResponse);
                maybeJust = new io.reactivex.internal.operators.maybe.MaybeJust<>(invite);
            } else {
                // A success status with a null body is treated as UNKNOWN_ERROR rather than as an
                // empty Maybe.
                RepositoryException repositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                maybeJust = Helpers.errorResultG(timber.log.Timber.asTree(), repositoryException, repositoryException);
            }
        } else {
            // A failed status takes its error from the response through
            // DateFormatter.fromResponse.
            RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            maybeJust = Helpers.errorResultG(timber.log.Timber.asTree(), repositoryException2, repositoryException2);
        }
        return maybeJust;
    }
}
