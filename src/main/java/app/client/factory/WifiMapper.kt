/*
 * Extracts the current Wifi from a response as a single stateless object. It fails with a fixed
 * message unless the call succeeded and both the body and its wifi are non-null.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.QueryWifiResponse
import com.dallenia.safepath.homebase.data.model.Wifi
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal object WifiMapper : Function<Response<QueryWifiResponse?>, Single<Wifi>> {
    override fun apply(response: Response<QueryWifiResponse?>): Single<Wifi> = with(response) {
        val body = body()
        if (isSuccessful && body != null && body.wifi != null) {
            Single.just(body.wifi)
        } else {
            Single.error(Exception("Failed to query WiFi status"))
        }
    }
}
