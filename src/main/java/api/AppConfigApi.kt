/*
 * Retrofit endpoints that fetch a whitelist and a platform list for a device ID and version,
 * returning the raw body for the caller to parse.
 */
package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface AppConfigApi {

    @GET("/api/v1.0/app/getwhitelist")
    fun getWhitelist(@Query("DEVID") devId: String,
                     @Query("VER") version: String): Single<Response<ResponseBody>?>

    @GET("/api/v1.0/app/getplatforms")
    fun getPlatforms(@Query("DEVID") devId: String,
                     @Query("VER") version: String): Single<Response<ResponseBody>?>
}
