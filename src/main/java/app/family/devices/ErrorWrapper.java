/*
 * Turns a Throwable into a Single that fails with the exception returned by
 * AuthRepository.toRepositoryException. It fits an error-resume step in an RxJava chain.
 */
package app.family.devices;

public final class ErrorWrapper implements io.reactivex.functions.Function {
    public final AuthRepository errorContext;

    public ErrorWrapper(AuthRepository authRepository) {
        this.errorContext = authRepository;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable repositoryException = this.errorContext.toRepositoryException((Throwable) obj);
        // The exception is converted once, so every subscriber to the returned Single receives
        // that same instance.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(repositoryException);
        return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
    }
}
