/*
 * Authorizes a router, lists its devices and checks whether it is online, each addressed by the
 * cuuid path value.
 */
package api;

import com.dallenia.safepath.family.core.data.model.ProfileDevice;
import com.dallenia.safepath.family.core.data.model.RouterTokenBundle;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface RouterApi {
    @POST("api/router/{cuuid}/authorize")
    Single<Response<RouterTokenBundle>> authorizeRouter(@Path("cuuid") String cuuid);

    @GET("api/router/{cuuid}/device")
    Single<Response<List<ProfileDevice>>> getRouterDevices(@Path("cuuid") String cuuid);

    /**
     * The Boolean is parsed from the body. On a non-2xx status the Response carries no body, so
     * check the status before reading the value.
     */
    @GET("api/router/{cuuid}/isOnline")
    Single<Response<Boolean>> isRouterOnline(@Path("cuuid") String cuuid);
}
