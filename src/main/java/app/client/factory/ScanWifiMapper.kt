/*
 * Extracts the scanned network list from a response. It fails with an Exception naming the host
 * unless the call succeeded and both the body and its scan are non-null.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.NetworkData
import com.dallenia.safepath.homebase.data.model.ScanWifiResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response

internal class ScanWifiMapper(private val host: String) :
  Function<Response<ScanWifiResponse?>, Single<List<NetworkData>>> {
    override fun apply(response: Response<ScanWifiResponse?>): Single<List<NetworkData>> = with(response) {
        val body = body()
        if (isSuccessful && body != null && body.scan != null) {
            Single.just(body.scan)
        } else {
            Single.error(Exception("Failed to scan wifi networks from $host"))
        }
    }
}
