/*
 * Calls for a device status service: ping, settings fetch, log upload and time zone notice, each
 * identified by circleid and deviceid query values. Every path starts with a slash, so it resolves
 * from the host root and ignores any path in the base URL.
 */
package api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import io.reactivex.Single;

public interface DeviceStatusApi {
    /**
     * Ping and settings return the raw body and leave parsing to the caller. A null query argument
     * is left out of the URL.
     */
    @GET("/api/v0.1/a/ping")
    Single<Response<ResponseBody>> sendPing(@Query("circleid") String circleId, @Query("deviceid") String deviceId, @Query("devname") String deviceName, @Query("vpnstate") String vpnState);

    @GET("/api/v0.1/a/settings")
    Single<Response<ResponseBody>> getSettings(@Query("circleid") String circleId, @Query("deviceid") String deviceId);

    @Multipart
    @POST("/api/v0.1/a/logs")
    Single<Response<Void>> uploadLogs(@Query("circleid") String circleId, @Query("deviceid") String deviceId, @Part MultipartBody.Part logs);

    @GET("/api/v0.1/a/notify/timeZoneChange")
    Single<Response<Void>> notifyTimeZoneChange(@Query("circleid") String circleId, @Query("deviceid") String deviceId);
}
