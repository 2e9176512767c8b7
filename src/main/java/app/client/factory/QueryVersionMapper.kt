/*
 * Returns the Version from a response directly and throws when the call failed or the body is
 * null. Used with map, so the throw becomes an error signal.
 */
package app.client.factory

import com.dallenia.safepath.homebase.data.model.QueryVersionResponse
import com.dallenia.safepath.homebase.data.model.Version
import io.reactivex.functions.Function
import retrofit2.Response

internal class QueryVersionMapper(val host: String)
    : Function<Response<QueryVersionResponse?>, Version> {
    override fun apply(response: Response<QueryVersionResponse?>): Version {
        return with(response) {
            val body = body()
            if (!isSuccessful || body == null) {
                throw Exception("Failed to query firmware version from $host")
            }
            body.version
        }
    }
}
