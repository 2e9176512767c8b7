/*
 * Turns the HTTP response of a remote account fetch into a Single, copying devices and profiles
 * from the account held at construction onto the fetched one. A successful reply with a body emits
 * the merged remote account. A successful reply with no body, and any non-2xx reply, becomes a
 * RepositoryException error.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import app.network.api.error.ErrorType;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleJust;
import retrofit2.Response;

public final class AccountMerger implements Function<Response<Account>, Single<Account>>
{

    public final Account account;

    public AccountMerger(Account account)
    {
        this.account = account;
    }

    @Override
    public Single<Account> apply(Response<Account> response)
    {
        // The held account must be non-null on the success path, since its devices and profiles
        // are read there.
        final Account account = this.account;
        if (response.isSuccessful())
        {
            Account account1 = response.body();
            if (account1 != null)
            {
                // The remote account does not carry the locally known devices and profiles
                account1.setDevices(account.getDevices());
                account1.setProfiles(account.getProfiles());
                return new SingleJust<>(account1);
            } else
            {
                // A successful reply with an empty body, such as a 204, is treated as an unknown
                // error rather than as an empty result.
                RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(exception);
                return new SingleError<>(Functions.justCallable(exception));
            }
        } else
        {
            // The error type is derived from the failed response and passed to Helpers.errorResult
            // together with the Timber tree.
            RepositoryException exception = new RepositoryException(DateFormatter.errorFromResponse(response));
            return new SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), exception, exception));
        }
    }
}
