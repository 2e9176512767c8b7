/*
 * Retrofit declarations for device records keyed by udid: read one or all, create, confirm, patch,
 * upload a picture, delete, log in and send commands. Confirm and update take a prebuilt
 * RequestBody, so the caller chooses both the payload and its media type.
 */
package api;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import io.reactivex.Single;

public interface DeviceApi {
    @GET("api/device/{udid}")
    Single<Response<Device>> getDevice(@Path("udid") String udid);

    @GET("api/device")
    Single<Response<List<Device>>> getAll();

    @POST("api/device")
    Single<Response<Void>> createDevice(@Body Device device);

    @POST("api/device/{udid}/confirm")
    Single<Response<Device>> confirmDevice(@Path("udid") String udid, @Body RequestBody body);

    @PATCH("api/device/{udid}")
    Single<Response<Device>> updateDevice(@Path("udid") String udid, @Body RequestBody body);

    @Multipart
    @POST("api/device/image/{udid}")
    Single<Response<Void>> uploadDeviceImage(@Path("udid") String udid, @Part("picture") RequestBody picture);

    @DELETE("api/device/{udid}")
    Single<Response<Void>> deleteDevice(@Path("udid") String udid);

    @POST("api/device/login")
    Single<Response<Void>> deviceLogin();

    /**
     * The command is typed Object, so whatever object is passed is serialized by the configured
     * converter as the body.
     */
    @POST("api/device/{udid}/command")
    Single<Response<Void>> sendDeviceCommand(@Path("udid") String udid, @Body Object command);
}
