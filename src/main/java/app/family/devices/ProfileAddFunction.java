/*
 * Inserts the profile into the account's profile map, keyed by profile id, and saves the account
 * through the account cache. ProfilesRefreshedNotifier runs when the save stream completes.
 */
package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

/**
 * Adds the profile to the account and saves the account.
 */
public final class ProfileAddFunction implements io.reactivex.functions.Function<Account, Object> {

    public final Profile profile;
    public final ProfileRepositoryImpl accountRepository;

    public ProfileAddFunction(ProfileRepositoryImpl accountRepository, Profile profile) {
        this.profile = profile;
        this.accountRepository = accountRepository;
    }

    @Override
    public Object apply(Account account) {
        // put replaces any profile that has the same id, so adding it again acts as an update. The
        // account passed in is changed before it is saved.
        account.getProfiles().put(profile.getId(), profile);
        io.reactivex.Maybe<Account> saved = accountRepository.accountCache.save(account);
        // The notifier is attached with doOnComplete, so it does not run when the save ends in an
        // error.
        return Helpers.wrapRequireNonNull(saved, saved)
            .doOnComplete(new ProfilesRefreshedNotifier(accountRepository));
    }
}
