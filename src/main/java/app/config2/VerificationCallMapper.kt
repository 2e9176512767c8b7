/*
 * Performs the verification-config GET. For the endpoint emitted upstream it sets NetH's context,
 * opens a report entry, points ConfigAgent's shared verificationTracker at the URL and maps the
 * Response through CertKeysHandler.
 */
package app.config2

import android.content.Context
import com.valsaro.networkhandler.NetH
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import okhttp3.Response

class VerificationCallMapper(val context: Context) :
    ObservableTransformer<String, String> {

    override fun apply(upstream: Observable<String>): ObservableSource<String> {
        return upstream.flatMap(object : Function<String, ObservableSource<String>> {
            override fun apply(endPoint: String): ObservableSource<String> {
                NetH.context = context
                ConfigAgent.verificationTracker.tag = "Config Verification call"
                // This replaces ConfigAgent.sessionActionBuilder, so a later onConfigFailure
                // reports against the verification call's entry.
                ConfigAgent.beginSessionAction(endPoint)
                ConfigAgent.verificationTracker.setMethod("GET")
                ConfigAgent.verificationTracker.setUrl(endPoint)
                return ConfigAgent.verificationTracker.asObservable()
                    .cast(Response::class.java)
                    .map(CertKeysHandler(this@VerificationCallMapper))
            }
        }, false, Integer.MAX_VALUE)
    }
}
