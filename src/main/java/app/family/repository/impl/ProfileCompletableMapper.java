/*
 * On success, emits the profile held by this mapper, never the response body; on failure, builds a
 * RepositoryException from the response's error message and hands it to Helpers.errorResultG.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import app.helpers.Helpers;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class ProfileCompletableMapper implements io.reactivex.functions.Function {
    public final Profile profile;

    public ProfileCompletableMapper(Profile profile) {
        this.profile = profile;
    }

    @Override
    public Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            // MaybeJust takes no null, so a null profile throws a NullPointerException here
            // instead of giving an empty result.
            Objects.requireNonNull(this.profile, "item is null");
            return new io.reactivex.internal.operators.maybe.MaybeJust<>(this.profile);
        }
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(response));
        return Helpers.errorResultG(timber.log.Timber.asTree(), throwable, throwable);
    }
}
