/*
 * Saves one profile into an Account as an RxJava mapping step. It puts the profile into the
 * account's profile map keyed by its id and saves the account through the repository's account
 * cache. After the save completes, it runs ProfilesRefreshedAction.
 */
package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Maybe;

public final class ProfileSaveMapper implements io.reactivex.functions.Function {
    public final ProfileRepositoryImpl profileContext;
    public final Profile profile;

    public ProfileSaveMapper(ProfileRepositoryImpl profileRepositoryImpl, Profile profile) {
        this.profileContext = profileRepositoryImpl;
        this.profile = profile;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ProfileRepositoryImpl profileRepositoryImpl = this.profileContext;
        Profile profile = this.profile;
        Account account = (Account) obj;
        Objects.requireNonNull(profileRepositoryImpl);
        Map<Long, Profile> profiles = account.getProfiles();
        // An account without a profile map gets an empty HashMap, so adding the first profile
        // still works.
        if (profiles == null) {
            profiles = new HashMap<>();
        }
        // A profile whose id is already in the map replaces the existing entry.
        profiles.put(profile.getId(), profile);
        account.setProfiles(profiles);
        Maybe<Account> saved = profileRepositoryImpl.accountCache.save(account);
        // The refresh action is tied to doOnComplete, so it runs only once the save completes.
        return Helpers.wrapRequireNonNull(saved, saved).doOnComplete(new ProfilesRefreshedAction(profileRepositoryImpl));
    }
}
