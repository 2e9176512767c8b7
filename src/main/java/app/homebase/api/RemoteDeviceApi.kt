/*
 * Declares Retrofit endpoints on the device's local HTTPS server, using absolute URLs built from
 * the ip so that they bypass any base URL the Retrofit instance has. Each method returns a Single
 * of a Retrofit Response with a nullable body, so a non-2xx status still arrives as a value for
 * the caller to inspect. Only a transport failure errors the Single. Every call except the
 * firmware upload is a GET whose arguments all travel as query parameters.
 */
package app.homebase.api

import com.dallenia.safepath.homebase.data.model.CuuIdResponse
import com.dallenia.safepath.homebase.data.model.ProvisionResponse
import com.dallenia.safepath.homebase.data.model.QueryVersionResponse
import com.dallenia.safepath.homebase.data.model.QueryWifiResponse
import com.dallenia.safepath.homebase.data.model.RebootResponse
import com.dallenia.safepath.homebase.data.model.ReportVirtualDeviceResponse
import com.dallenia.safepath.homebase.data.model.ScanWifiResponse
import com.dallenia.safepath.homebase.data.model.UploadFirmwareResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

/**
 * Endpoints served by the device itself on the local network, addressed by its IP on port 4567.
 */
interface RemoteDeviceApi {

    @GET("https://{ip}:4567/api/QUERY/version")
    fun queryVersion(@Path("ip") ip: String,
        @Query("api") api: String
    ): Single<Response<QueryVersionResponse?>>

    @GET("https://{ip}:4567/api/QUERY/wifi")
    fun queryWifi(@Path("ip") ip: String,
        @Query("token") token: String?
    ): Single<Response<QueryWifiResponse?>>

    /**
     * Because the key parameter is marked encoded, Retrofit inserts it without percent-encoding,
     * so a caller must pass a key that is already URL-encoded. The ssid, by contrast, is encoded
     * by Retrofit.
     */
    @GET("https://{ip}:4567/api/UPDATE/wifi")
    fun updateWifi(
        @Path("ip") ip: String,
        @Query("ssid") ssid: String,
        @Query(value="key", encoded = true) key: String,
        @Query("test") test: Boolean,
        @Query("token") token: String?
    ): Single<Response<QueryWifiResponse?>>

    @GET("https://{ip}:4567/api/POWER/reboot")
    fun reboot(@Path("ip") ip: String,
        @Query("token") token: String?
    ): Single<Response<RebootResponse?>>

    @GET("https://{ip}:4567/api/SCAN")
    fun scanWifi(@Path("ip") ip: String,
        @Query("token") token: String?
    ): Single<Response<ScanWifiResponse?>>

    /**
     * Besides the api value, this lookup sends a host parameter and no token.
     */
    @GET("https://{ip}:4567/api/CIRCLEUUID")
    fun queryCircleUuid(@Path("ip") ip: String,
        @Query("api") api: String,
        @Query("host") host: String
    ): Single<Response<CuuIdResponse?>>

    @GET("https://{ip}:4567/api/VIRTUAL/report")
    fun reportVirtualDevice(@Path("ip") ip: String,
        @Query("api") api: String,
        @Query("deviceid") deviceid: String,
        @Query("vctoken") vctoken: String
    ): Single<Response<ReportVirtualDeviceResponse?>>

    /**
     * Tokens and base URLs go out as query parameters of a GET, and their names differ from the
     * Kotlin parameters, for example access-token and refresh-token.
     */
    @GET("https://{ip}:4567/api/PROVISION")
    fun provision(
        @Path("ip") ip: String,
        @Query("cloudhost") cloudhost: String,
        @Query("access-token") accesstoken: String,
        @Query("refresh-token") refreshtoken: String,
        @Query("localtoken") localtoken: String,
        @Query("circleid") circleid: String,
        @Query("filterbaseurl") filterbaseurl: String,
        @Query("pausebaseurl") pausebaseurl: String,
        @Query("bedtimebaseurl") bedtimebaseurl: String,
        @Query("timelimitbaseurl") timelimitbaseurl: String,
        @Query("offtimebaseurl") offtimebaseurl: String,
        @Query("api") api: String
    ): Single<Response<ProvisionResponse?>>

    /**
     * The only POST: Multipart makes the body multipart/form-data, and the single Part must
     * already be a built MultipartBody.Part carrying its own name and file content.
     */
    @POST("https://{ip}:4567/api/UPLOAD_FIRMWARE")
    @Multipart
    fun uploadFirmware(
        @Path("ip") ip: String,
        @Part file: MultipartBody.Part,
    ): Single<Response<UploadFirmwareResponse?>>
}
