/*
 * Error function for Single chains that converts the throwable with
 * AuthRepository.toRepositoryException and emits the result as an error.
 */
package app.family.devices;

public final class SingleErrorMapper implements io.reactivex.functions.Function {
    public final AuthRepository mapper;

    public SingleErrorMapper(AuthRepository authRepositoryImpl) {
        this.mapper = authRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // The conversion runs once per apply, and justCallable hands that same instance to every
        // subscriber.
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(this.mapper.toRepositoryException((Throwable) obj)));
    }
}
