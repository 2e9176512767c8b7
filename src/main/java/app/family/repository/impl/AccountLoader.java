/*
 * Reads the stored account back from shared preferences when called, so the repository can run the
 * read lazily inside an Rx source.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.Account;

import java.util.concurrent.Callable;

public final class AccountLoader implements Callable
{

    public final AccountRepository repository;

    public AccountLoader(AccountRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public Object call()
    {
        // A missing key yields null, and Gson returns a null Account for null JSON, so the
        // wrapping MaybeFromCallable completes empty.
        String accountJson = this.repository.preferences.getString("X-phonenear-account-info", null);
        return (Account) this.repository.gson.fromJson(accountJson, Account.class);
    }
}
