/*
 * Maps a Profile to a Completable: it calls get(null) on the repository's account cache and, for
 * the value it emits, completes the work of a ProfileSaveMapper built from the repository and that
 * profile.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;

public final class ProfileDeviceLoader implements Function {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final Object apply(Object obj) {
        Profile profile = (Profile) obj;
        return this.profileRepository.accountCache.get(null).flatMapCompletable(new ProfileSaveMapper(this.profileRepository, profile));
    }

    public ProfileDeviceLoader(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
