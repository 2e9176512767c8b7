/*
 * Adapts a fetched account into a Completable that stores it locally. It wraps an
 * AccountLocalUpdate in a MaybeFromCallable and drops the emitted value, so callers see only
 * completion or an error, and nothing is written until the Completable is subscribed.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.Account;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;

public final class AccountRefreshChain implements Function<Account, Completable>
{
    public final AccountRepository repository;

    public AccountRefreshChain(AccountRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public Completable apply(Account account)
    {
        AccountRepository accountRepository = this.repository;
        timber.log.Timber.d("ACCOUNT_REFRESH -> refresh account| update locally", new Object[0]);
        final AccountLocalUpdate action = new AccountLocalUpdate(accountRepository, account);
        MaybeFromCallable<Account> caller = new MaybeFromCallable<Account>(action);
        // Ignoring the element also makes a null account, which clears the stored copy, finish as
        // a normal completion.
        MaybeIgnoreElementCompletable<Account> asyncQ = new MaybeIgnoreElementCompletable<>(caller);
        return asyncQ;
    }
}
