/*
 * Resumes a failing Flowable with an error chosen by the DraleTor repository's logAndWrap, so that
 * repository keeps its error handling in one place.
 */
package app.family.repository.impl;

public final class ErrorMapper implements io.reactivex.functions.Function {
    public final DraleTorRepository repository;

    public ErrorMapper(DraleTorRepository draleTorRepository) {
        this.repository = draleTorRepository;
    }

    @Override
    public final Object apply(Object obj) {
        // The repository's logAndWrap decides the error that is returned inside FlowableError.
        Throwable logAndWrap = this.repository.logAndWrap((Throwable) obj);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // logAndWrap runs once per apply, and every subscriber to the returned Flowable sees that
        // same Throwable.
        return new io.reactivex.internal.operators.flowable.FlowableError<>(io.reactivex.internal.functions.Functions.justCallable(logAndWrap));
    }
}
