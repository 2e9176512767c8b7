/*
 * Turns a Retrofit response into a Maybe of the held Account. On success it copies the
 * "X-Resource-Id" response header onto the account as its id and emits the account. An
 * unsuccessful response, or a null or empty header, returns the Helpers.errorResultG result built
 * around a RepositoryException.
 */
package app.family.repository.impl;

import android.text.TextUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

import retrofit2.Response;

public final class AccountIdMapper implements io.reactivex.functions.Function {

    /**
     * setId changes this account in place, so any caller holding the same reference sees the new
     * id after the Maybe emits.
     */
    public final Account account;

    public AccountIdMapper(Account account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        boolean successful = response.isSuccessful();
        if (!successful) {
            RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
            return Helpers.errorResultG(
                    timber.log.Timber.asTree(),
                    exception,
                    exception);
        } else {
            Account _account = account;
            String string = response.raw().headers().get("X-Resource-Id");
            boolean empty = TextUtils.isEmpty(string);
            if (!empty) {
                _account.setId(string);
                return new io.reactivex.internal.operators.maybe.MaybeJust<>(_account);
            } else {
                RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
                return Helpers.errorResultG(
                        timber.log.Timber.asTree(),
                        exception,
                        exception);
            }
        }
    }
}
