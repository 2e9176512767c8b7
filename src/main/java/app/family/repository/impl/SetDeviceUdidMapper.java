/*
 * Turns a Retrofit response into a Maybe of the device given to the constructor, setting its udid
 * from the X-Resource-Id header. A 2xx reply with that header missing or empty fails with
 * UNKNOWN_ERROR. A non-2xx reply fails with an error from l0(response). Both failures return what
 * l gives for the Timber tree and the exception.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class SetDeviceUdidMapper
  implements io.reactivex.functions.Function
{
  public final Device device;
  
  public SetDeviceUdidMapper(Device paramDevice)
  {
    device = paramDevice;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    Device localDevice = device;
    Response response = (Response) paramObject;
    io.reactivex.Maybe localObject;
    if (response.isSuccessful())
    {
      String str = response.raw().headers().get("X-Resource-Id");
      if ((str != null) && (!str.isEmpty()))
      {
        // The header text is stored as is, without parsing, and the same Device instance is
        // changed and then emitted.
        localDevice.setUdid(str);
        localObject = new io.reactivex.internal.operators.maybe.MaybeJust<>(localDevice);
      }
      else
      {
        RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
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
