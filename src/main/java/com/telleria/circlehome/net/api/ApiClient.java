package com.telleria.circlehome.net.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The Circle server's API. Every call answers a JSON object whose "result" is "success" or
 * carries an "error" (see ResponseParser). Queries are GETs; changes are form POSTs.
 */
public interface ApiClient {

    @GET("api/QUERY/all")
    Call<ResponseBody> queryAll();

    @GET("api/QUERY/overall")
    Call<ResponseBody> queryOverall();

    @GET("api/QUERY/users")
    Call<ResponseBody> queryUsers();

    @GET("api/QUERY/devices")
    Call<ResponseBody> queryDevices();

    @GET("api/QUERY/categories")
    Call<ResponseBody> queryCategories();

    @GET("api/QUERY/contact")
    Call<ResponseBody> queryContact();

    @GET("api/QUERY/version")
    Call<ResponseBody> queryVersion();

    @GET("api/QUERY/godevices")
    Call<ResponseBody> queryGoDevices();

    @GET("api/QUERY/forcedupdate")
    Call<ResponseBody> queryForcedUpdate(@Query("platform") String platform, @Query("version") String version);

    @GET("api/QUERY/hardware")
    Call<ResponseBody> queryHardware();

    @GET("api/QUERY/hardware/online")
    Call<ResponseBody> queryHardwareIsOnline(@Query("cuuid") String cuuid);

    @GET("api/QUERY/user/customswitches")
    Call<ResponseBody> queryCustomSwitches(@Query("pid") String pid);

    @GET("api/QUERY/user/photo")
    Call<ResponseBody> queryUserPhoto(@Query("pid") String pid);

    @GET("api/QUERY/history")
    Call<ResponseBody> history(@Query("mode") String mode, @Query("pid") String pid,
                               @Query("start") String startTime, @Query("appid") String appId,
                               @Query("max") String maxLimit, @Query("detail") String detail);

    @GET("api/QUERY/usage/categories")
    Call<ResponseBody> usageCategories(@Query("pid") String pid, @Query("days") String days,
                                       @Query("count") String count);

    @GET("api/QUERY/usage/sites")
    Call<ResponseBody> usageSites(@Query("pid") String pid, @Query("day") String day,
                                  @Query("days") String days);

    @FormUrlEncoded
    @POST("api/ADD/user")
    Call<ResponseBody> addUser(@Field("name") String name, @Field("birthday") String birthday,
                               @Field("role") String role, @Field("expiration") String expiration);

    /** Replaces a profile's settings (name, mode, age category, switch states) with the fields given. */
    @FormUrlEncoded
    @POST("api/UPDATE/user")
    Call<ResponseBody> updateUser(@FieldMap java.util.Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/REMOVE/user")
    Call<ResponseBody> deleteUser(@Field("pid") String pid);

    @FormUrlEncoded
    @POST("api/UPDATE/user/mode")
    Call<ResponseBody> updateUserMode(@Field("pid") String pid, @Field("mode") String mode);

    @FormUrlEncoded
    @POST("api/UPDATE/user/role")
    Call<ResponseBody> updateProfileRole(@Field("pid") String pid, @Field("role") String role);

    @FormUrlEncoded
    @POST("api/UPDATE/user/photo")
    Call<ResponseBody> updateUserPhoto(@Field("token") String token, @Field("pid") String pid,
                                       @Field("photo") String photo);

    @FormUrlEncoded
    @POST("api/ADD/user/devices")
    Call<ResponseBody> addDevice(@Field("pid") String pid, @Field("devices") String devices);

    @FormUrlEncoded
    @POST("api/REMOVE/device")
    Call<ResponseBody> deleteDevice(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/UPDATE/device/name")
    Call<ResponseBody> updateDeviceName(@Field("uid") String uid, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/UPDATE/device/mode")
    Call<ResponseBody> updateDeviceMode(@Field("uid") String uid, @Field("mode") String mode);

    @FormUrlEncoded
    @POST("api/ADD/user/customswitch")
    Call<ResponseBody> addCustomSwitch(@Field("pid") String pid, @Field("site") String site,
                                       @Field("state") String state, @Field("schedule") String schedule);

    @FormUrlEncoded
    @POST("api/REMOVE/user/customswitch")
    Call<ResponseBody> deleteCustomSwitch(@Field("pid") String pid, @Field("site") String site);

    @FormUrlEncoded
    @POST("api/UPDATE/user/platformswitches")
    Call<ResponseBody> syncPlatformSwitches(@Field("pid") String pid, @Field("platforms") String platforms,
                                            @Field("platform") String platform, @Field("state") String state);

    @FormUrlEncoded
    @POST("api/REMOVE/user/platformswitch")
    Call<ResponseBody> deletePlatformSwitch(@Field("pid") String pid, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("api/UPDATE/mode")
    Call<ResponseBody> updateMode(@Field("mode") String mode);

    @FormUrlEncoded
    @POST("api/UPDATE/locale")
    Call<ResponseBody> updateLocale(@Field("locale") String locale);

    @FormUrlEncoded
    @POST("api/UPDATE/timezone")
    Call<ResponseBody> updateTimezone(@Field("timezone") String timezone);

    @FormUrlEncoded
    @POST("api/UPDATE/notifications")
    Call<ResponseBody> updateNotifications(@Field("notifications") String notifications,
                                           @Field("enabled") String enabled);

    @FormUrlEncoded
    @POST("api/UPDATE/remotedebug")
    Call<ResponseBody> updateRemoteDebugAccess(@Field("enabled") String enabled);

    @FormUrlEncoded
    @POST("api/UPDATE/defaultprofile")
    Call<ResponseBody> updateDefaultAssignedProfile(@Field("profile") String profile);

    @FormUrlEncoded
    @POST("api/UPDATE/contact")
    Call<ResponseBody> updateContact(@Field("cell") String cellNumber, @Field("email") String email,
                                     @Field("altEmail") String altEmail, @Field("zip") String zipCode);

    @POST("api/REMOVE/account")
    Call<ResponseBody> deleteAccount();

    @FormUrlEncoded
    @POST("api/UPDATE/hardware/authorize")
    Call<ResponseBody> authorizeHardware(@Field("cuuid") String cuuid, @Field("authorized") String authorized);

    @FormUrlEncoded
    @POST("api/UPDATE/hardware/enabled")
    Call<ResponseBody> setHardwareEnabled(@Field("cuuid") String cuuid, @Field("enabled") String enabled);

    @FormUrlEncoded
    @POST("api/UPDATE/hardware/compatibility")
    Call<ResponseBody> setCompatibilityMode(@Field("cuuid") String cuuid, @Field("enabled") String enabled);

    @FormUrlEncoded
    @POST("api/REMOVE/hardware")
    Call<ResponseBody> deleteHardware(@Field("cuuid") String cuuid, @Field("circleId") String circleId);

    @FormUrlEncoded
    @POST("api/UPDATE/hardware/reboot")
    Call<ResponseBody> rebootHardware(@Field("cuuid") String cuuid);

    @FormUrlEncoded
    @POST("api/ADD/vpndevice")
    Call<ResponseBody> authorizeVPNDevice(@Field("key") String key, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/LOCATE/child")
    Call<ResponseBody> locateChild(@Field("circleId") String circleId, @Field("deviceId") String deviceId,
                                   @Field("requestingAppId") String requestingAppId, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/GO/notifyparent")
    Call<ResponseBody> notifyParent(@Field("circleId") String circleId, @Field("deviceId") String childDeviceId,
                                    @Field("parentDeviceId") String parentDeviceId, @Field("token") String token,
                                    @Field("latitude") String latitude, @Field("longitude") String longitude,
                                    @Field("time") String time);

    @FormUrlEncoded
    @POST("api/GO/checkin")
    Call<ResponseBody> checkinGoDevice(@Field("token") String token, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/GO/refresh")
    Call<ResponseBody> refreshGoTokens(@Field("token") String token, @Field("deviceId") String deviceId);

    @GET("api/GO/settings")
    Call<ResponseBody> goSettings(@Query("token") String token, @Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/GO/logs")
    Call<ResponseBody> uploadGoLogs(@Field("token") String token, @Field("deviceId") String deviceId,
                                    @Field("logs") String logs);

    @GET("api/GO/userinfo")
    Call<ResponseBody> goUserInfo(@Query("token") String token, @Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/GO/notify")
    Call<ResponseBody> notifyGoEvent(@Field("token") String token, @Field("deviceId") String deviceId,
                                     @Field("event") String event);

    @GET("api/GO/userphoto")
    Call<ResponseBody> goUserPhoto(@Query("token") String token, @Query("deviceId") String deviceId);
}
