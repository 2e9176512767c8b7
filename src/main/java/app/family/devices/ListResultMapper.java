/*
 * Maps a list response to a Single. A successful response with a non-null list emits that list. A
 * successful response without a body fails with UNKNOWN_ERROR. An unsuccessful response fails with
 * the type that b.l.e.x.h.l0 returns for the response.
 */
package app.family.devices;

import app.helpers.Helpers;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class ListResultMapper implements io.reactivex.functions.Function {
    public static final ListResultMapper INSTANCE = new ListResultMapper();

    @Override
    public final Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            List deviceProvisionSet = (List) response.body();
            if (deviceProvisionSet != null) {
                return new io.reactivex.internal.operators.single.SingleJust<>(deviceProvisionSet);
            }
            // A successful call with no body is logged through Timber.e before the Single fails.
            RepositoryException ex = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.e(ex);
            java.util.concurrent.Callable error = io.reactivex.internal.functions.Functions.justCallable(ex);
            return new io.reactivex.internal.operators.single.SingleError<>(error);
        }
        RepositoryException ex = new RepositoryException(b.l.e.x.h.l0(response));
        java.util.concurrent.Callable error = Helpers.errorResult(timber.log.Timber.asTree(), ex, ex);
        return new io.reactivex.internal.operators.single.SingleError<>(error);
    }
}
