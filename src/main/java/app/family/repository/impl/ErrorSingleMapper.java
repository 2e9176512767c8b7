package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorSingleMapper
  implements io.reactivex.functions.Function
{
  public static final ErrorSingleMapper INSTANCE = new ErrorSingleMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Any throwable, of whatever type, is replaced by a RepositoryException built from it; only
    // Timber.w sees the original.
    Throwable throwable = (Throwable) paramObject;
    timber.log.Timber.w(throwable);
    RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.k0(throwable));
    int bufferSize = io.reactivex.Flowable.bufferSize();
    java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
    return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
  }
}
