package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorSingleMapperC
  implements io.reactivex.functions.Function
{
  public static final ErrorSingleMapperC INSTANCE = new ErrorSingleMapperC();
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Any throwable is swapped for a RepositoryException made by k0; the original reaches only
    // Timber.w.
    Throwable throwable = (Throwable) paramObject;
    timber.log.Timber.w(throwable);
    RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.k0(throwable));
    int bufferSize = u2.d.h.a_4;
    u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(localRepositoryException);
    return new u2.d.f0.e.b.m<>(errorSupplier);
  }
}
