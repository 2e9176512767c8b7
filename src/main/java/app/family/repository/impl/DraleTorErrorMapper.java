package app.family.repository.impl;

/**
 * Error handler for getPickMeUps. It delegates to logAndWrap so these errors are wrapped the same
 * way as other pick-me-up failures.
 */
public final class DraleTorErrorMapper implements io.reactivex.functions.Function {

    public final DraleTorRepository repository;

    public DraleTorErrorMapper(DraleTorRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Throwable exception = repository.logAndWrap(th);
        int bufferSize = u2.d.h.a_4;
        u2.d.f0.b.a.n callable = new u2.d.f0.b.a.n<>(exception);
        return new u2.d.f0.e.b.m<>(callable);
    }
}
