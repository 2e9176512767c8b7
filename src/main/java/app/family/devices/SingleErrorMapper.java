package app.family.devices;

/**
 * Conversion is left to AuthRepository.toRepositoryException, and nothing is logged here.
 */
public final class SingleErrorMapper implements io.reactivex.functions.Function {
    public final AuthRepository mapper;

    public SingleErrorMapper(AuthRepository authRepositoryImpl) {
        this.mapper = authRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        return new u2.d.f0.e.f.i<>(new u2.d.f0.b.a.n<>(this.mapper.toRepositoryException((Throwable) obj)));
    }
}
