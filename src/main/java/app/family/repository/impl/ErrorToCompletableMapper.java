package app.family.repository.impl;

/**
 * Passes the Throwable through the repository's logAndWrap and returns the result inside
 * CompletableError.
 */
public final class ErrorToCompletableMapper implements io.reactivex.functions.Function {
    public final DraleTorRepository repository;

    public ErrorToCompletableMapper(DraleTorRepository draleTorRepository) {
        this.repository = draleTorRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable logAndWrap = this.repository.logAndWrap((Throwable) obj);
        return new io.reactivex.internal.operators.completable.CompletableError(logAndWrap);
    }
}
