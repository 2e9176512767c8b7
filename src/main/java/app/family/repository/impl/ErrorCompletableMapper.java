package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorCompletableMapper
  implements io.reactivex.functions.Function
{
  public static final ErrorCompletableMapper INSTANCE = new ErrorCompletableMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    // The original throwable goes to Timber.w; downstream only sees the RepositoryException
    // built from it.
    Throwable throwable = (Throwable) paramObject;
    timber.log.Timber.w(throwable);
    RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.k0(throwable));
    return new io.reactivex.internal.operators.completable.CompletableError(localRepositoryException);
  }
}
