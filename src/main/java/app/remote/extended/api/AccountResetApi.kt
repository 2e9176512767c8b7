/*
 * Retrofit endpoint that posts an account reset request without a body.
 */
package app.remote.extended.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST

interface AccountResetApi {
    @POST("external/api/account/reset")
    fun accountReset(): Single<Response<Void>>
}
