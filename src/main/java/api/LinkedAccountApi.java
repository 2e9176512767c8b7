/*
 * Reads, creates and removes account links, and links a device by id. Both link calls return the
 * response body as a String.
 */
package api;

import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface LinkedAccountApi {
    @GET("api/account/linked/{id}")
    Single<Response<LinkedAccountDetails>> getLinkedAccount(@Path("id") String id);

    @DELETE("api/account/linked/{id}")
    Single<Response<Void>> unlinkAccount(@Path("id") String id);

    /**
     * The request is typed Object, so any object passed is serialized as the body by the
     * configured converter.
     */
    @POST("api/account/linked")
    Single<Response<String>> linkAccount(@Body Object request);

    @POST("api/device/{id}/linked")
    Single<Response<String>> linkDevice(@Path("id") String id);
}
