/*
 * Manages safe zones and reports geofencing events for a device. Delete is a POST to a delete
 * path, and both delete and create return a list of SafeZone.
 */
package api;

import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface SafeZoneApi {
    @POST("api/safezone/delete/{safeZoneId}")
    Single<Response<List<SafeZone>>> deleteSafeZone(@Path("safeZoneId") String safeZoneId);

    @GET("api/safezone/{safeZoneId}")
    Single<Response<SafeZone>> getSafeZone(@Path("safeZoneId") String safeZoneId);

    /**
     * All events go as one list in a single request body.
     */
    @POST("api/geofencing/{udid}/event/create")
    Single<Response<Void>> createSafeZoneEvents(@Path("udid") String udid, @Body List<SafeZoneEvent> events);

    /**
     * The PUT path has no id, so the zone to update is identified only by the SafeZone body.
     */
    @PUT("api/safezone")
    Single<Response<SafeZone>> updateSafeZone(@Body SafeZone safeZone);

    @POST("api/safezone")
    Single<Response<List<SafeZone>>> createSafeZone(@Body SafeZone safeZone);
}
