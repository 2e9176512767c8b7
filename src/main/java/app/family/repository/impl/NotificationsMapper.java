package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;

import java.util.List;

public final class NotificationsMapper
  implements io.reactivex.functions.Function
{
  public final DraleTorRepository repository;
  
  public NotificationsMapper(DraleTorRepository paramDraleTorRepository)
  {
    repository = paramDraleTorRepository;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    DraleTorRepository localObject = repository;
    List paramList = (List)paramObject;
    u2.d.h localh;
    // The local list is used only when present and the dirty flag is false; a missing flag counts
    // as false.
    if ((paramList != null) && (!localObject.preferences.getBoolean("PREFS_PICK_ME_UP_NOTIFICATION_DIRTY_CACHE", false)))
    {
      int bufferSize = u2.d.h.a_4;
      localh = new u2.d.f0.e.b.b0<>(paramList);
    }
    else
    {
      paramObject = new Object[0];
      timber.log.Timber.d("Notifications not available locally. Get from remote source", (Object[])paramObject);
      // Otherwise the data is fetched remotely, and the local list, possibly null, goes to
      // CachedListFallback.
      localh = localObject.getPickMeUps(DraleTorDeviceRole.Any).p(new DraleTorSaver(localObject), false, u2.d.h.a_4, u2.d.h.a_4).z(new CachedListFallback(localObject, paramList));
    }
    return localh;
  }
}
