/*
 * Writes an account into the repository's shared preferences as Gson JSON, or removes the stored
 * entry when given null, then returns the same account so it can serve as a deferred Rx source.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import com.dallenia.safepath.family.core.data.model.Account;

import java.util.concurrent.Callable;

public final class AccountLocalUpdate implements Callable
{

    public final AccountRepository repository;
    public final Account account;

    public AccountLocalUpdate(AccountRepository repository, Account account)
    {
        this.repository = repository;
        this.account = account;
    }

    @Override
    public Object call()
    {
        timber.log.Timber.d("ACCOUNT_REFRESH -> update locally", new Object[0]);
        // A null account clears the stored copy
        if (account == null)
        {
            Helpers.removePreference(repository.preferences, "X-phonenear-account-info");
        } else
        {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            repository.preferences.edit().putString("X-phonenear-account-info", repository.gson.toJson(account)).apply();
        }
        // Returning null for a cleared account makes a wrapping MaybeFromCallable complete without
        // a value.
        return account;
    }
}
