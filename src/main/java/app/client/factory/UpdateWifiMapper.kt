/*
 * Extracts the updated Wifi from a response. It fails with an Exception naming the host unless the
 * call succeeded and both the body and its wifi are non-null.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.QueryWifiResponse
import com.dallenia.safepath.homebase.data.model.Wifi
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal class UpdateWifiMapper(private val host: String) :
  Function<Response<QueryWifiResponse?>, Single<Wifi>> {
    override fun apply(r: Response<QueryWifiResponse?>): Single<Wifi> = with(r) {
        val body = body()
        if (isSuccessful && body != null && body.wifi != null) {
            Single.just(body.wifi)
        } else {
            Single.error(Exception("Failed to update wifi from $host"))
        }
    }
}
