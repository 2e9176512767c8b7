/*
 * Stores the provision groups from an api Response. A successful body is pruned group by group and
 * written by DeviceProvisionWriter on subscription. A success without a body writes null and then
 * fails. A failed status becomes a RepositoryException through Helpers.errorResultF.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public final class ProvisionGroupsSaver implements io.reactivex.functions.Function {
    public final ProvisionGroupRepository repository;

    public ProvisionGroupsSaver(ProvisionGroupRepository provisionGroupRepository) {
        this.repository = provisionGroupRepository;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Completable completableFromCallable;
        ProvisionGroupRepository provisionGroupRepository = this.repository;
        Response apiResponse = (Response) obj;
        Objects.requireNonNull(provisionGroupRepository);
        if (apiResponse.isSuccessful()) {
            List<DeviceProvisionGroup> list = (List) apiResponse.body();
            if (list != null) {
                for (DeviceProvisionGroup deviceProvisionGroup : list) {
                    // Each group has its invalid elements removed before its hanging nodes are
                    // removed. This changes the response objects in place before anything is
                    // written.
                    deviceProvisionGroup.removeInvalidElementsFromTree();
                    deviceProvisionGroup.removeHangingNodes();
                }
                // The write is deferred: DeviceProvisionWriter runs only when the returned
                // Completable is subscribed.
                completableFromCallable = new io.reactivex.internal.operators.completable.CompletableFromCallable(new DeviceProvisionWriter(provisionGroupRepository, list));
            } else {
                RepositoryException repositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.w(repositoryException);
                // The null-body case still runs the writer, with a null list, and the
                // UNKNOWN_ERROR, logged with Timber.w, surfaces only after that write completes.
                completableFromCallable = new io.reactivex.internal.operators.completable.CompletableFromCallable(new DeviceProvisionWriter(provisionGroupRepository, null)).andThen(new io.reactivex.internal.operators.completable.CompletableError(repositoryException));
            }
            return completableFromCallable;
        }
        RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
        return Helpers.errorResultF(timber.log.Timber.asTree(), repositoryException2, repositoryException2);
    }
}
