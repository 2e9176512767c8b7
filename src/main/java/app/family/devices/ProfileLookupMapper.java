/*
 * Looks up one profile in an emitted Account's profile map by the ID fixed at construction and
 * returns it as a Single, or a Single failing with an UNKNOWN_ERROR RepositoryException when no
 * profile is stored under that ID.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.functions.Function;

public final class ProfileLookupMapper implements Function {

    public final Long profileId;

    public ProfileLookupMapper(Long profileId) {
        this.profileId = profileId;
    }

    @Override
    public final Object apply(Object obj) {
        Profile profile = (Profile) ((Account) obj).getProfiles().get(profileId);
        io.reactivex.Single single;
        if (profile == null) {
            RepositoryException error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            // The error is created once per apply call and handed out as is by justCallable, so
            // every subscriber receives the same instance.
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
        } else {
            single = new io.reactivex.internal.operators.single.SingleJust<>(profile);
        }
        return single;
    }
}
