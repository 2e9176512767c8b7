/*
 * Logs each auth-code response at debug level; attached with doOnNext, it leaves the stream's
 * values unchanged.
 */
package app.selrovo.auth

import auth.feature.RasAuthcodeResponse
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object SelroVoResponseLogger : Consumer<RasAuthcodeResponse> {
    override fun accept(response: RasAuthcodeResponse) {
        Timber.d("SelroVoAuthResponse $response")
    }
}
