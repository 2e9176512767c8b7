/*
 * Stores the category list from a 2xx Retrofit response in the ParentalControlCategoryRepository's
 * SharedPreferences, as JSON under prefs_parental_control_category_list, then completes. A null
 * body fails with UNKNOWN_ERROR after Timber.e. A non-2xx status returns what k gives for the
 * Timber tree and a RepositoryException from l0(response).
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class SaveCategoriesMapper
  implements io.reactivex.functions.Function
{
  public final ParentalControlCategoryRepository repository;
  
  public SaveCategoriesMapper(ParentalControlCategoryRepository paramParentalControlCategoryRepository)
  {
    repository = paramParentalControlCategoryRepository;
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    ParentalControlCategoryRepository localParentalControlCategoryRepository = repository;
    Response response = (Response) paramObject;
    io.reactivex.Completable localb_2;
    if (response.isSuccessful())
    {
      List categories = (List) response.body();
      if (categories != null)
      {
        // The list is converted to an array before Gson serializes it, so it is written as a JSON
        // array. apply persists in the background, and the Completable completes without waiting
        // for the disk write.
        localParentalControlCategoryRepository.preferences.edit().putString("prefs_parental_control_category_list", localParentalControlCategoryRepository.gson.toJson(categories.toArray())).apply();
        localb_2 = io.reactivex.Completable.complete();
      }
      else
      {
        RepositoryException localRepositoryException = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        timber.log.Timber.e(localRepositoryException);
        localb_2 = new io.reactivex.internal.operators.completable.CompletableError(localRepositoryException);
      }
    }
    else
    {
      RepositoryException localRepositoryException = new RepositoryException(b.l.e.x.h.l0(response));
      localb_2 = b.d.b.a.a.k(timber.log.Timber.asTree(), localRepositoryException, localRepositoryException);
    }
    return localb_2;
  }
}
