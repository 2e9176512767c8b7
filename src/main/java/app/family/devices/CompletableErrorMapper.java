package app.family.devices;

public final class CompletableErrorMapper implements io.reactivex.functions.Function {
    public final AuthRepository mapper;

    public CompletableErrorMapper(AuthRepository authRepositoryImpl) {
        this.mapper = authRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // As in SingleErrorMapper, conversion is left to AuthRepository, but this variant builds
        // u2.d.f0.e.a.f.
        return new u2.d.f0.e.a.f(
                this.mapper.toRepositoryException((Throwable) obj));
    }
}
