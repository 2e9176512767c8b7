package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;

import u2.d.e0.Function;

public final class AccountMapper implements Function {

    public final ProfileRepositoryImpl accountService;

    public AccountMapper(ProfileRepositoryImpl accountService) {
        this.accountService = accountService;
    }

    @Override
    public final Object apply(Object obj) {
        Account account = (Account) obj;
        // Loads profiles again for each account and passes that same account instance to
        // AccountProfilesMapper.
        return accountService.profileSource.load().l(new AccountProfilesMapper(account));
    }
}
