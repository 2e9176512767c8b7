/*
 * Maps a Retrofit response holding a list into a Flowable for a DraleTorRepository chain. Any 2xx
 * response marks the repository cache dirty before the body is checked. A non-null body is then
 * emitted once as a single list item. Every other case ends the Flowable with a
 * RepositoryException.
 */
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
    io.reactivex.Flowable localh;
    if (response.isSuccessful())
    {
      List list = (List) response.body();
      // This runs before the null check, so a 2xx reply with a null body still flags the cache as
      // dirty even though the Flowable then fails.
      localObject2.setDirtyCache(true);
      if (list != null)
      {
        int bufferSize = io.reactivex.Flowable.bufferSize();
        localh = new io.reactivex.internal.operators.flowable.FlowableJust<>(list);
      }
      else
      {
        // A null body on success becomes UNKNOWN_ERROR and goes to Timber.e, whereas a failed
        // response takes its error from l0 and goes to Timber.w.
        RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        timber.log.Timber.e(localRepositoryException);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // FlowableError takes a Callable, so justCallable wraps this one exception, and every
        // subscriber receives the same instance.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
        localh = new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
      }
    }
    else
    {
      // isSuccessful is false outside 200–299, so replies such as 404 or 500 land here with their
      // error taken from l0(response).
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      timber.log.Timber.w(localRepositoryException);
      int bufferSize = io.reactivex.Flowable.bufferSize();
      java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(localRepositoryException);
      localh = new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }
    return localh;
  }
}
