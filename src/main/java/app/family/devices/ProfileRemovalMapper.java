/*
 * Removes the given profile's id from an account's profiles map, saves the changed account through
 * the repository's accountCache, and runs ProfilesRefreshedAction on completion of what
 * b.d.b.a.a.n builds from that save.
 */
package app.family.devices;


import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;

public final class ProfileRemovalMapper implements Function {
    public final ProfileRepositoryImpl repository;
    public final Profile profile;

    public ProfileRemovalMapper(ProfileRepositoryImpl profileRepositoryImpl, Profile profile) {
        this.repository = profileRepositoryImpl;
        this.profile = profile;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Account account = (Account) obj;
        // Map.remove on an id not in the map changes nothing, yet the account is still saved and
        // the refresh action still runs on completion.
        account.getProfiles().remove(this.profile.getId());
        io.reactivex.Maybe<Account> saved = this.repository.accountCache.save(account);
        return b.d.b.a.a.n(saved, saved).doOnComplete(new ProfilesRefreshedAction(this.repository));
    }
}
