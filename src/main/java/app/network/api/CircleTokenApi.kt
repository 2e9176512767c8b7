/*
 * A Retrofit endpoint that sends the refresh token as the Authorization header and returns the raw
 * response so callers can check its status.
 */
package app.network.api

import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CircleTokenApi {
    @GET("/api/v1.0/refresh")
    fun refreshTokens(@Header("Authorization") refreshToken: String): Single<Response<CircleTokensResult>>
}
