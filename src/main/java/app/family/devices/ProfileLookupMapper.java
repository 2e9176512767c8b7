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
        // A missing profile id gives an UNKNOWN_ERROR failure rather than letting a null value
        // flow downstream.
        Profile profile = (Profile) ((Account) obj).getProfiles().get(profileId);
        u2.d.w single;
        if (profile == null) {
            RepositoryException error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(error);
            single = new u2.d.f0.e.f.i<>(errorSupplier);
        } else {
            single = new u2.d.f0.e.f.q<>(profile);
        }
        return single;
    }
}
