/*
 * Error handler for DraleTorRepository chains. It sends the throwable through the repository's
 * logAndWrap and returns a Flowable that signals that RepositoryException in place of the original
 * error.
 */
package app.family.repository.impl;

public final class DraleTorErrorMapper implements io.reactivex.functions.Function {

    public final DraleTorRepository repository;

    public DraleTorErrorMapper(DraleTorRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Throwable exception = repository.logAndWrap(th);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        java.util.concurrent.Callable callable = io.reactivex.internal.functions.Functions.justCallable(exception);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(callable);
    }
}
