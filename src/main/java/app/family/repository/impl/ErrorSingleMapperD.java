/*
 * Error-resume function whose result is a Flowable that fails as soon as it is subscribed. It
 * never emits items, so any downstream that expects values sees only the error.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorSingleMapperD
  implements io.reactivex.functions.Function
{
  public static final ErrorSingleMapperD INSTANCE = new ErrorSingleMapperD();
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Whatever the throwable, callers get a RepositoryException from k0; the original is passed to
    // Timber.w.
    Throwable throwable = (Throwable) paramObject;
    timber.log.Timber.w(throwable);
    RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.k0(throwable));
    int bufferSize = io.reactivex.Flowable.bufferSize();
    // The exception is built once per apply call, and justCallable hands that same instance to
    // each subscriber of the returned Flowable.
    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
    return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
  }
}
