/*
 * Error handler for Completable chains. Any upstream throwable is logged to Timber at warning
 * level and replaced by a Completable that fails at once with a RepositoryException built from k0
 * of that throwable.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorCompletableMapperB
  implements io.reactivex.functions.Function
{
  public static final ErrorCompletableMapperB INSTANCE = new ErrorCompletableMapperB();
  
  @Override
  public final Object apply(Object paramObject)
  {
    Throwable throwable = (Throwable) paramObject;
    timber.log.Timber.w(throwable);
    RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.k0(throwable));
    return new io.reactivex.internal.operators.completable.CompletableError(localRepositoryException);
  }
}
