/*
 * Takes an account emitted upstream, replaces its profiles with a map built from the list given at
 * construction, and saves it through the repository's account cache. It returns a stream built
 * from that save, and ProfilesRefreshedAction runs when the stream completes.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.HashMap;
import java.util.List;

/**
 * Puts the given profiles into the account and stores the account.
 */
public final class AccountProfileLinker implements io.reactivex.functions.Function {

    public final ProfileRepositoryImpl repository;
    public final List profiles;

    public AccountProfileLinker(final ProfileRepositoryImpl repository, final List profiles) {
        this.repository = repository;
        this.profiles = profiles;
    }

    @Override
    public final Object apply(final Object value) {
        Account account = (Account) value;
        HashMap<Long, Profile> map = new HashMap<>();
        // Profiles are keyed by id, so a duplicate id keeps the later profile, and an empty list
        // leaves the account with an empty map.
        for (Profile profile : (List<Profile>) profiles) {
            map.put(profile.getId(), profile);
        }
        account.setProfiles(map);
        io.reactivex.Maybe<Account> saved = repository.accountCache.save(account);
        return b.d.b.a.a.n(saved, saved).doOnComplete(new ProfilesRefreshedAction(repository));
    }
}
