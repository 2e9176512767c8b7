/*
 * Maps a Profile to a Single that runs three steps in order: reads the account cache and completes
 * ProfileAddFunction for that profile, then runs LocalProfileClearAction, then emits what
 * ProfileCallable returns for the same profile; an error stops the later steps.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;

public final class TravelerMode implements Function {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final Object apply(Object obj) {
        Profile profile = (Profile) obj;
        return this.profileRepository.accountCache.get(null).flatMapCompletable((io.reactivex.functions.Function) new ProfileAddFunction(this.profileRepository, profile)).andThen(new io.reactivex.internal.operators.completable.CompletableFromAction(new LocalProfileClearAction(this.profileRepository))).andThen(new io.reactivex.internal.operators.single.SingleFromCallable<>(new ProfileCallable(profile)));
    }

    public TravelerMode(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
