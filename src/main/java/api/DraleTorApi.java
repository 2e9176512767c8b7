/*
 * Retrofit declarations for DraleTor records: create one, delete one or update its status by
 * numeric id, list them by role and list provider devices. The ids here are long values, not the
 * string udids used by the device calls.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;
import com.dallenia.safepath.family.core.data.model.DraleTorStatus;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Single;

public interface DraleTorApi {
    @POST("api/draletor")
    Single<Response<String>> createDraleTor(@Body DraleTor draleTor);

    @DELETE("api/draletor/{draleTorId}")
    Single<Response<Void>> deleteDraleTor(@Path("draleTorId") long draleTorId);

    /**
     * The DraleTorDeviceRole is converted to text for the role query value. Passing null drops the
     * parameter from the URL.
     */
    @GET("api/draletor")
    Single<Response<List<DraleTor>>> getPickMeUps(@Query("role") DraleTorDeviceRole draleTorDeviceRole);

    @GET("api/draletor/providers")
    Single<Response<List<Device>>> getProviders();

    @POST("api/draletor/{draleTorId}/status")
    Single<Response<Void>> updateDraleTorStatus(@Path("draleTorId") long draleTorId, @Body DraleTorStatus draleTorStatus);
}
