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

/**
 * Account store: the current account is kept as JSON in shared preferences under one key, and the
 * remote API refreshes or creates it.
 */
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
    public u2.d.b_2 clearAll()
    {
        // Despite its name, this refreshes: it reads the stored account, fetches the remote one by
        // id, and stores the merge.
        timber.log.Timber.d("ACCOUNT_REFRESH -> refresh account", new Object[0]);
        return get(null).o().m(new AccountUpdateChain(this));
    }

    @Override
    public u2.d.l save(Object o)
    {
        Account account = (Account) o;
        // The write waits until subscription; a null account removes the stored entry.
        AccountLocalUpdate action = new AccountLocalUpdate(this, account);
        return u2.d.l.wrap(new MaybeFromCallable<>(action));
    }

    @Override
    public u2.d.b_2 delete(Object o)
    {
        Account item = (Account) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l update(Object o)
    {
        Account item = (Account) o;
        // Creates the account remotely; AccountIdMapper gets the submitted account, and errors go
        // through LoggedErrorToSingleMapper.
        return dataSource.createAccount(item).n(new AccountIdMapper(item)).q(LoggedErrorToSingleMapper.INSTANCE);
    }

    @Override
    public u2.d.h<Account> get(Object o)
    {
        // Loads the account from shared preferences, mapping failures to the Rx domain.
        return u2.d.l.wrap(new MaybeFromCallable<Account>(new AccountLoader(this)))
                .v()
                .z(UnknownErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.h<List<Account>> getAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }
}
