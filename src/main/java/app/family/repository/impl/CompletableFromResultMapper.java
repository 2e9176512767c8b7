/*
 * Reduces a Retrofit response to a Completable. A 2xx status completes and ignores the body. Any
 * other status returns what k gives for the Timber tree and a RepositoryException built from
 * l0(response).
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class CompletableFromResultMapper
  implements io.reactivex.functions.Function
{
  /**
   * The mapper holds no state, so this one shared instance serves every chain.
   */
  public static final CompletableFromResultMapper INSTANCE = new CompletableFromResultMapper();
  
  @Override
  public final Object apply(Object paramObject)
  {
    Response response = (retrofit2.Response) paramObject;
    io.reactivex.Completable localb_2;
    if (response.isSuccessful()) {
      localb_2 = io.reactivex.Completable.complete();
    } else {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      localb_2 = b.d.b.a.a.k(timber.log.Timber.asTree(), localRepositoryException, localRepositoryException);
    }
    return localb_2;
  }
}
