/*
 * Error-resume function: converts the given Throwable through AuthRepository.toRepositoryException
 * and returns a Completable that fails with the converted error.
 */
package app.family.devices;

import io.reactivex.functions.Function;

public final class ErrorHandlingMapper implements Function {

    public final AuthRepository errorHandler;

    public ErrorHandlingMapper(AuthRepository errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable error = errorHandler.toRepositoryException((Throwable) obj);
        return new io.reactivex.internal.operators.completable.CompletableError(error);
    }
}
