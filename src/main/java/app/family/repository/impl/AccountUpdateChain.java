/*
 * Given the locally stored account, returns a Completable that fetches that account's remote copy
 * by id and saves the merged result back to preferences. AccountRepository.clearAll uses it as its
 * refresh step.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.Account;
import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class AccountUpdateChain implements Function<Account, Completable>
{
    public final AccountRepository repository;

    public AccountUpdateChain(AccountRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public Completable apply(Account account)
    {
        // Fetch the remote account, keep the local devices and profiles, then store it
        return this.repository.dataSource.getAccount(account.getId())
                .flatMap(new AccountMerger(account))
                .flatMapCompletable(new AccountRefreshChain(this.repository));
    }
}
