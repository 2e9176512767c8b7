/*
 * Turns a Retrofit response into a Maybe of the profile given to the constructor, setting that
 * profile's id from the X-Resource-Id response header. A non-2xx reply, or a 2xx reply without
 * that header or with it empty, returns instead what l gives for the Timber tree and a
 * RepositoryException built from l0(response).
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class AssignProfileIdMapper
  implements io.reactivex.functions.Function
{
  public final Profile profile;
  
  public AssignProfileIdMapper(Profile paramProfile)
  {
    profile = paramProfile;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    Profile localProfile = profile;
    Response response = (Response) paramObject;
    io.reactivex.Maybe localObject;
    if (response.isSuccessful())
    {
      String str = response.raw().headers().get("X-Resource-Id");
      if ((str != null) && (!str.isEmpty()))
      {
        // The held Profile is changed in place, so the emitted value is that same instance. A
        // non-numeric header such as "12a" makes Long.parseLong throw NumberFormatException out of
        // apply.
        localProfile.setId(Long.parseLong(str));
        localObject = new io.reactivex.internal.operators.maybe.MaybeJust<>(localProfile);
      }
      else
      {
        RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
        localObject = b.d.b.a.a.l(timber.log.Timber.asTree(), localRepositoryException, localRepositoryException);
      }
    }
    else
    {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      localObject = b.d.b.a.a.l(timber.log.Timber.asTree(), localRepositoryException, localRepositoryException);
    }
    return localObject;
  }
}
