/*
 * Error-resume function whose result is a Flowable that fails as soon as it is subscribed. It
 * never emits items, so any downstream that expects values sees only the error.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorSingleMapperB
  implements io.reactivex.functions.Function
{
  public static final ErrorSingleMapperB INSTANCE = new ErrorSingleMapperB();
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Every upstream throwable becomes a RepositoryException derived by k0; the unwrapped original
    // goes to Timber.w first.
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
