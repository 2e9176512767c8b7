/*
 * Retrofit declarations for profiles: create, read, update, replace and delete, plus usage over a
 * time window, a profile's devices and history by type. Every call addresses the profile by a Long
 * id, except getProfileDevices, which takes a String.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Single;

public interface ProfileApi {
    @GET("api/profile/{id}")
    Single<Response<Profile>> getProfile(@Path("id") Long id);

    @GET("api/profile")
    Single<Response<List<Profile>>> getAll();

    @POST("api/profile")
    Single<Response<Void>> createProfile(@Body Profile profile);

    /**
     * PATCH sends the caller's RequestBody and returns the updated Profile. replaceProfile instead
     * sends a whole Profile by PUT and returns no body.
     */
    @PATCH("api/profile/{id}")
    Single<Response<Profile>> updateProfile(@Path("id") Long id, @Body RequestBody body);

    @DELETE("api/profile/{id}")
    Single<Response<Void>> deleteProfile(@Path("id") Long id);

    /**
     * after and before bound the usage window as strings, and a null bound is left out of the
     * query.
     */
    @GET("api/profile/{id}/usage")
    Single<Response<List<InternetUsageItem>>> getProfileUsage(@Path("id") Long id, @Query("after") String after, @Query("before") String before);

    @GET("api/profile/{id}/device")
    Single<Response<List<Device>>> getProfileDevices(@Path("id") String id);

    /**
     * The InternetHistoryType is converted to text and placed in the path after history.
     */
    @GET("api/profile/{id}/history/{type}")
    Single<Response<List<InternetHistoryItem>>> getProfileHistory(@Path("id") Long id, @Path("type") InternetHistoryType internetHistoryType);

    @PUT("api/profile/{id}")
    Single<Response<Void>> replaceProfile(@Path("id") Long id, @Body Profile profile);
}
