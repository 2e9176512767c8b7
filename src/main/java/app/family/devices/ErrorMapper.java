/*
 * Rx function that turns any Throwable into a failed Completable carrying the held
 * AuthRepository's toRepositoryException of it.
 */
package app.family.devices;

public final class ErrorMapper
implements io.reactivex.functions.Function {

    @Override
    public final Object apply(Object object) {
        Throwable error = this.errorHandler.toRepositoryException((Throwable) object);
        return new io.reactivex.internal.operators.completable.CompletableError(error);
    }

    public ErrorMapper(AuthRepository authRepository) {
        this.errorHandler = authRepository;
    }

    public final AuthRepository errorHandler;
}
