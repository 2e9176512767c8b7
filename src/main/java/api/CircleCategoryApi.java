/*
 * Looks up the category of one domain. The leading slash makes the path resolve from the host
 * root, model=android is fixed in the URL and d carries the domain.
 */
package api;

import com.dallenia.safepath.family.core.data.model.circle.CircleUrlResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Single;

public interface CircleCategoryApi {
    @GET("/circle/v1/category?model=android")
    Single<Response<CircleUrlResponse>> getCategory(@Query("d") String domain);
}
