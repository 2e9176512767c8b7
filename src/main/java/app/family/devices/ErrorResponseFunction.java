package app.family.devices;

public final class ErrorResponseFunction implements io.reactivex.functions.Function {
    public final AuthRepository authRepository;

    @Override
    public final Object apply(Object obj) {
        // Every throwable is converted by toRepositoryException before it is passed on.
        return new u2.d.f0.e.a.f(this.authRepository.toRepositoryException((Throwable) obj));
    }

    public ErrorResponseFunction(AuthRepository authRepository2) {
        this.authRepository = authRepository2;
    }
}
