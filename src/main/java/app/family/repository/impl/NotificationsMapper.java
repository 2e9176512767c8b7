/*
 * Chooses between a locally held notifications list and a remote fetch. The local list is emitted
 * unchanged only when it is non-null and the repository's dirty-cache flag is off. Otherwise
 * pick-me-ups for DraleTorDeviceRole.Any are requested through the repository and each result goes
 * through DraleTorSaver.
 */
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
    io.reactivex.Flowable localh;
    // The flag defaults to false, so a preference that was never written counts as clean and the
    // local list is used.
    if ((paramList != null) && (!localObject.preferences.getBoolean("PREFS_PICK_ME_UP_NOTIFICATION_DIRTY_CACHE", false)))
    {
      int bufferSize = io.reactivex.Flowable.bufferSize();
      localh = new io.reactivex.internal.operators.flowable.FlowableJust<>(paramList);
    }
    else
    {
      paramObject = new Object[0];
      timber.log.Timber.d("Notifications not available locally. Get from remote source", (Object[])paramObject);
      // Otherwise the data is fetched remotely, and the local list, possibly null, goes to
      // CachedListFallback.
      localh = localObject.getPickMeUps(DraleTorDeviceRole.Any).flatMap(new DraleTorSaver(localObject), false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize()).onErrorResumeNext(new CachedListFallback(localObject, paramList));
    }
    return localh;
  }
}
