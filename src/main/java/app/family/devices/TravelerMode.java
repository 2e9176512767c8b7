package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;

public final class TravelerMode implements Function {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final Object apply(Object obj) {
        Profile profile = (Profile) obj;
        // Reads the account cache with a null key, then chains ProfileAddFunction,
        // LocalProfileClearAction and ProfileCallable, each built from this repository or this
        // profile.
        return this.profileRepository.accountCache.get(null).q(new ProfileAddFunction(this.profileRepository, profile)).e(new u2.d.f0.e.a.g(new LocalProfileClearAction(this.profileRepository))).h(new u2.d.f0.e.f.o<>(new ProfileCallable(profile)));
    }

    public TravelerMode(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
