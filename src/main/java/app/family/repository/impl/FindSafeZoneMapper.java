/*
 * Searches the safe-zone list in a Retrofit response for the zone whose id matches the SafeZone
 * given to the constructor, and returns it as a Maybe. A 2xx reply with a null body fails with
 * UNKNOWN_ERROR, logged through Timber.e. A non-2xx reply returns what l gives for the Timber tree
 * and a RepositoryException from l0(response).
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public final class FindSafeZoneMapper
  implements io.reactivex.functions.Function
{
  public final SafeZone safeZone;
  
  public FindSafeZoneMapper(SafeZone paramSafeZone)
  {
    safeZone = paramSafeZone;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    SafeZone localSafeZone = safeZone;
    Response response = (retrofit2.Response) paramObject;
    io.reactivex.Maybe localObject2;
    if (response.isSuccessful())
    {
      List zones = (List) response.body();
      if (zones != null)
      {
        // Emits the listed zone whose id matches, ignoring case; completes empty when none does.
        Iterator iterator = zones.iterator();
        SafeZone localObject1;
        do
        {
          if (!iterator.hasNext()) {
            return io.reactivex.Maybe.empty();
          }
          localObject1 = (SafeZone) iterator.next();
        } while (!localObject1.getId().equalsIgnoreCase(localSafeZone.getId()));
        return new io.reactivex.internal.operators.maybe.MaybeJust<>(localObject1);
      }
      RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
      timber.log.Timber.e(localRepositoryException);
      localObject2 = new io.reactivex.internal.operators.maybe.MaybeError<>(localRepositoryException);
    }
    else
    {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      localObject2 = b.d.b.a.a.l(timber.log.Timber.asTree(), localRepositoryException, localRepositoryException);
    }
    return localObject2;
  }
}
