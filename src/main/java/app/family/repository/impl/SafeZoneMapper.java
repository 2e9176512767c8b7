package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class SafeZoneMapper
  implements io.reactivex.functions.Function
{
  public static final SafeZoneMapper INSTANCE = new SafeZoneMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    Response response = (retrofit2.Response) paramObject;
    u2.d.h localh;
    // Three outcomes: the zone from the body, UNKNOWN_ERROR for a successful response without a
    // body, or an error derived from the failed response by l0.
    if (response.isSuccessful())
    {
      SafeZone localSafeZone = (SafeZone) response.body();
      if (localSafeZone != null)
      {
        int bufferSize = u2.d.h.a_4;
        localh = new u2.d.f0.e.b.b0<>(localSafeZone);
      }
      else
      {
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
