package app.family.repository.impl;

public final class ErrorMapper implements io.reactivex.functions.Function {
    public final DraleTorRepository repository;

    public ErrorMapper(DraleTorRepository draleTorRepository) {
        this.repository = draleTorRepository;
    }

    @Override
    public final Object apply(Object obj) {
        // The repository's logAndWrap decides the error that is returned inside u2.d.f0.e.b.m.
        Throwable logAndWrap = this.repository.logAndWrap((Throwable) obj);
        int bufferSize = u2.d.h.a_4;
        return new u2.d.f0.e.b.m<>(new u2.d.f0.b.a.n<>(logAndWrap));
    }
}
