/*
 * Turns any incoming Throwable into a failed Completable. The error is the AuthRepository's
 * conversion of that throwable, for use as an error-resume function.
 */
package app.family.devices;

public final class ErrorResponseFunction implements io.reactivex.functions.Function {
    public final AuthRepository authRepository;

    @Override
    public final Object apply(Object obj) {
        return new io.reactivex.internal.operators.completable.CompletableError(this.authRepository.toRepositoryException((Throwable) obj));
    }

    public ErrorResponseFunction(AuthRepository authRepository2) {
        this.authRepository = authRepository2;
    }
}
