/*
 * Turns the request built by ConfigRequestOnSubscribe into the actual POST. For each
 * GeneralRequest it opens a report entry, captures network time and loads method, URL, body and
 * headers into ConfigAgent's shared configTracker. It then maps the Response through
 * ConfigResponseHandler, which receives this mapper and the request.
 */
package app.config2

import android.content.Context
import auth.feature.GeneralRequest
import app.helpers.Helpers
import app.timesync.NetworkTimeClient
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.networkhandler.NetH
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import okhttp3.Response

class ConfigCallMapper(val context: Context) :
    ObservableTransformer<GeneralRequest, String> {

    override fun apply(upstream: Observable<GeneralRequest>): ObservableSource<String> {
        // delayErrors is false and concurrency is unbounded; upstream emits a single request, so
        // one call runs.
        return upstream.flatMap(object : Function<GeneralRequest, ObservableSource<String>> {
            override fun apply(configRequest: GeneralRequest): ObservableSource<String> {
                NetH.context = context
                ConfigAgent.configTracker.tag = "Config call"
                ConfigAgent.beginSessionAction(configRequest.url)
                var networkTime = 0L
                // A failed time lookup is logged and leaves 0, so the report still gets a value.
                try {
                    networkTime = NetworkTimeClient.getInstance(ConfigAgent.context).cachedTime
                } catch (e: ASDKException) {
                    timber.log.Timber.e(Helpers.newBuilder("NetworkTime error").append(e.message).toString())
                }
                ConfigAgent.networkTimeMillis = networkTime
                ConfigAgent.configTracker.setMethod("POST")
                ConfigAgent.configTracker.setUrl(configRequest.url)
                ConfigAgent.configTracker.setPayload(configRequest.body)
                ConfigAgent.configTracker.setHeaders(configRequest.headers)
                // The tracker's settings are overwritten on every request, so they must all be set
                // before asObservable is called.
                return ConfigAgent.configTracker.asObservable()
                    .cast(Response::class.java)
                    .map(ConfigResponseHandler(this@ConfigCallMapper, configRequest))
            }
        }, false, Integer.MAX_VALUE)
    }
}
