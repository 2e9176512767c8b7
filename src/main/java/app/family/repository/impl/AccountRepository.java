/*
 * Repository for an account kept as Gson JSON under one preference key and refreshed through the
 * account API. Reads and local writes are wrapped in MaybeFromCallable, so they run on
 * subscription. clearAll chains a local read, a remote fetch merged with the local devices and
 * profiles, and a local write. getAll and delete throw UnsupportedOperationException.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AccountApi;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;

import java.util.List;

public class AccountRepository implements CrudRepository
{
    public Gson gson;
    public AccountApi dataSource;
    public SharedPreferences preferences;

    public AccountRepository(Gson gson, AccountApi accountDataSource, SharedPreferences preferences)
    {
        this.gson = gson;
        this.dataSource = accountDataSource;
        this.preferences = preferences;
    }

    @Override
    public io.reactivex.Completable clearAll()
    {
        timber.log.Timber.d("ACCOUNT_REFRESH -> refresh account", new Object[0]);
        // firstOrError turns an empty local read into a NoSuchElementException, so a refresh with
        // no stored account fails instead of completing.
        return get(null).firstOrError().flatMapCompletable(new AccountUpdateChain(this));
    }

    @Override
    public io.reactivex.Maybe save(Object o)
    {
        Account account = (Account) o;
        AccountLocalUpdate action = new AccountLocalUpdate(this, account);
        // The write happens only on subscription, and the Maybe emits the saved account or
        // completes empty for null.
        return new MaybeFromCallable<>(action);
    }

    @Override
    public io.reactivex.Completable delete(Object o)
    {
        Account item = (Account) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object o)
    {
        Account item = (Account) o;
        // Sends the account to createAccount, maps the reply through AccountIdMapper, and reroutes
        // errors through LoggedErrorToSingleMapper.
        return dataSource.createAccount(item).flatMapMaybe(new AccountIdMapper(item)).onErrorResumeNext(LoggedErrorToSingleMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<Account> get(Object o)
    {
        // Loads the account from shared preferences, mapping failures to the Rx domain.
        return new MaybeFromCallable<Account>(new AccountLoader(this))
                .toFlowable()
                .onErrorResumeNext(UnknownErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<List<Account>> getAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }
}
