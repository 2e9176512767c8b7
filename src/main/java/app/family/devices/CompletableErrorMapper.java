package app.family.devices;

public final class CompletableErrorMapper implements io.reactivex.functions.Function {
    public final AuthRepository mapper;

    public CompletableErrorMapper(AuthRepository authRepositoryImpl) {
        this.mapper = authRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // As in SingleErrorMapper, conversion is left to AuthRepository, but this variant builds
        // CompletableError.
        return new io.reactivex.internal.operators.completable.CompletableError(
                this.mapper.toRepositoryException((Throwable) obj));
    }
}
