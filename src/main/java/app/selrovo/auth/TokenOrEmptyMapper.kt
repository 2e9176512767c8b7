/*
 * Maps a dat response to its token and substitutes an empty string for a null token, so
 * submitVerification's flatMap always gets a value.
 */
package app.selrovo.auth

import dat.change.model.DatResponse
import io.reactivex.functions.Function

internal object TokenOrEmptyMapper : Function<DatResponse, String> {
    override fun apply(datResponse: DatResponse): String {
        return datResponse.datToken ?: ""
    }
}
