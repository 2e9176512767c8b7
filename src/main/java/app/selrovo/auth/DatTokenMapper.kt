/*
 * Maps a dat response to its token string, without logging or null handling.
 */
package app.selrovo.auth

import dat.change.model.DatResponse
import io.reactivex.functions.Function

internal object DatTokenMapper : Function<DatResponse, String> {
    override fun apply(datResponse: DatResponse): String {
        return datResponse.datToken
    }
}
