/*
 * Maps a dat response to its token, and logs only a redacted marker in place of the token.
 */
package app.selrovo.auth

import dat.change.model.DatResponse
import io.reactivex.functions.Function
import timber.log.Timber

internal object DatTokenLogger : Function<DatResponse, String> {
    override fun apply(datResponse: DatResponse): String {
        Timber.d("Dat token: [redacted]")
        return datResponse.datToken
    }

}
