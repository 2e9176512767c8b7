/*
 * Fetches all device provision groups the endpoint returns as a list, in one GET with no
 * parameters.
 */
package api;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import io.reactivex.Single;

public interface DeviceProvisionApi {
    @GET("api/deviceprovision")
    Single<Response<List<DeviceProvisionGroup>>> getDeviceProvisionGroups();
}
