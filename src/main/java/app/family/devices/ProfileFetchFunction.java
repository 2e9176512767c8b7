/*
 * Takes a list, reads the cached account, and completes once AccountProfileLinker has applied that
 * list to each emitted account with the repository it is given.
 */
package app.family.devices;

import java.util.List;

public final class ProfileFetchFunction implements io.reactivex.functions.Function {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final Object apply(Object obj) {
        ProfileRepositoryImpl profileRepositoryImpl = this.profileRepository;
        List list = (List) obj;
        return profileRepositoryImpl.accountCache.get(null).flatMapCompletable(new AccountProfileLinker(profileRepositoryImpl, list));
    }

    public ProfileFetchFunction(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
