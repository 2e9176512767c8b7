package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class CacheListMapper
  implements io.reactivex.functions.Function
{
  public final DraleTorRepository repository;
  
  public CacheListMapper(DraleTorRepository paramDraleTorRepository)
  {
    repository = paramDraleTorRepository;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    DraleTorRepository localObject2 = repository;
    Response response = (Response) paramObject;
    u2.d.h localh;
    if (response.isSuccessful())
    {
      List list = (List) response.body();
      // Called for every successful response before the body check, so a null body still reaches
      // it; failed responses never do.
      localObject2.setDirtyCache(true);
      if (list != null)
      {
        int bufferSize = u2.d.h.a_4;
        localh = new u2.d.f0.e.b.b0<>(list);
      }
      else
      {
        // A null body on success becomes UNKNOWN_ERROR and goes to Timber.e, whereas a failed
        // response takes its error from l0 and goes to Timber.w.
        RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        timber.log.Timber.e(localRepositoryException);
        int bufferSize = u2.d.h.a_4;
        u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(localRepositoryException);
        localh = new u2.d.f0.e.b.m<>(errorSupplier);
      }
    }
    else
    {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      timber.log.Timber.w(localRepositoryException);
      int bufferSize = u2.d.h.a_4;
      u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(localRepositoryException);
      localh = new u2.d.f0.e.b.m<>(errorSupplier);
    }
    return localh;
  }
}
