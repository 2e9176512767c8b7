/*
 * Turns a linked-account provisioning Response into a Completable, using the repository's mapper
 * to build the error for a failed status.
 */
package app.family.repository.impl;

import app.util.DateFormatter;

import java.util.Objects;

import retrofit2.Response;

/**
 * Success maps to Completable.complete(). Failure passes a fixed message to Timber.d and maps the
 * response with the repository's mapper.
 */
public final class ProvisionResultMapper implements io.reactivex.functions.Function {
    public final LinkedAccountRepositoryImpl repository;

    public ProvisionResultMapper(LinkedAccountRepositoryImpl linkedAccountRepositoryImpl) {
        this.repository = linkedAccountRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Completable completableEmpty;
        LinkedAccountRepositoryImpl linkedAccountRepositoryImpl = this.repository;
        Response apiResponse = (Response) obj;
        // Throws NullPointerException if no repository was supplied; this is checked before the
        // status.
        Objects.requireNonNull(linkedAccountRepositoryImpl);
        if (apiResponse.isSuccessful()) {
            completableEmpty = io.reactivex.Completable.complete();
        } else {
            timber.log.Timber.d("Failed to provision.", new Object[0]);
            // DateFormatter.fromResponseWith receives the response and the repository's mapper.
            // The Throwable it returns is emitted as is, not wrapped in a RepositoryException.
            Throwable fromResponseWith = DateFormatter.fromResponseWith(apiResponse, linkedAccountRepositoryImpl.mapper);
            completableEmpty = new io.reactivex.internal.operators.completable.CompletableError(fromResponseWith);
        }
        return completableEmpty;
    }
}
