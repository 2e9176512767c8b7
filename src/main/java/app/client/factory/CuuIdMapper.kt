/*
 * Extracts the circle UUID from a response. It fails with an Exception naming the host unless the
 * call succeeded and both the body and its circleUUID are non-null.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.CuuIdResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal class CuuIdMapper(private val host: String) : Function<Response<CuuIdResponse?>, Single<String>> {
    override fun apply(response: Response<CuuIdResponse?>): Single<String> = with(response) {
        val body = body()
        if (isSuccessful && body != null && body.circleUUID != null) {
            Single.just(body.circleUUID)
        } else {
            Single.error(Exception("Failed to query CUUID from $host"))
        }
    }
}
