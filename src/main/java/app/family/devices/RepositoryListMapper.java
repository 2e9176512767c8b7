/*
 * Turns a list response into one of three results. A successful response with a list yields a
 * Maybe built from the filtered entries, passed through NonEmptyListMapper. A successful response
 * without a body yields a Maybe that fails with UNKNOWN_ERROR, logged via Timber.e. An
 * unsuccessful response fails with the type that b.l.e.x.h.l0 returns, built through
 * Helpers.errorResultG.
 */
package app.family.devices;

import app.helpers.Helpers;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class RepositoryListMapper implements io.reactivex.functions.Function {
    public final DevicePolicyRepository planService;

    public RepositoryListMapper(DevicePolicyRepository planService) {
        this.planService = planService;
    }

    @Override
    public final Object apply(Object o) {
        Response response = (retrofit2.Response) o;
        if (response.isSuccessful()) {
            List devices = (List) response.body();
            if (devices != null) {
                // The list is streamed element by element through InAppSubscriptionFilter and then
                // regathered by NonEmptyListMapper.
                io.reactivex.Flowable items = new io.reactivex.internal.operators.flowable.FlowableFromIterable<>(devices).filter(InAppSubscriptionFilter.INSTANCE);
                return new io.reactivex.internal.operators.flowable.FlowableToListSingle<>(items).flatMapMaybe(NonEmptyListMapper.INSTANCE);
            }
            RepositoryException ex = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.e(ex);
            // Here the MaybeError gets the exception itself rather than a supplier.
            return new io.reactivex.internal.operators.maybe.MaybeError<>(ex);
        }
        RepositoryException ex = new RepositoryException(b.l.e.x.h.l0(response));
        return Helpers.errorResultG(timber.log.Timber.asTree(), ex, ex);
    }
}
