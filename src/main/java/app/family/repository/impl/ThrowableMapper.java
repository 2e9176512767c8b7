/*
 * Turns a Completable chain's error into the repository's own error. The throwable goes through
 * the held repository's logAndWrap, and the returned throwable fails the Completable.
 */
package app.family.repository.impl;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableError;

public final class ThrowableMapper implements Function<Throwable, Completable>
{
    public final DraleTorRepository handler;

    public ThrowableMapper(DraleTorRepository draleTorRepository)
    {
        this.handler = draleTorRepository;
    }

    @Override
    public Completable apply(Throwable th)
    {
        Throwable error = handler.logAndWrap(th);
        return new CompletableError(error);
    }
}
