/*
 * Turns a Retrofit response holding one SafeZone into a Flowable that emits the zone once and
 * completes. A 2xx reply with a null body fails with UNKNOWN_ERROR, logged by Timber.e. A non-2xx
 * reply fails with a RepositoryException from l0(response), logged by Timber.w, so the two failure
 * cases differ in log level.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class SafeZoneMapper
  implements io.reactivex.functions.Function
{
  /**
   * The mapper holds no state, so this single instance can be reused in every chain.
   */
  public static final SafeZoneMapper INSTANCE = new SafeZoneMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    Response response = (retrofit2.Response) paramObject;
    io.reactivex.Flowable localh;
    if (response.isSuccessful())
    {
      SafeZone localSafeZone = (SafeZone) response.body();
      if (localSafeZone != null)
      {
        int bufferSize = io.reactivex.Flowable.bufferSize();
        localh = new io.reactivex.internal.operators.flowable.FlowableJust<>(localSafeZone);
      }
      else
      {
        RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        timber.log.Timber.e(localRepositoryException);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // justCallable wraps the already-built exception, so it is created once per response and
        // the same instance reaches every subscriber.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
        localh = new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
      }
    }
    else
    {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      timber.log.Timber.w(localRepositoryException);
      int bufferSize = io.reactivex.Flowable.bufferSize();
      java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
      localh = new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }
    return localh;
  }
}
