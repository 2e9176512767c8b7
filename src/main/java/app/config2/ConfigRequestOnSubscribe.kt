/*
 * Builds the config-service request when subscribed. Device details and app settings go into a
 * JSON body. Headers carry the caller's token, a language tag, the device id and a
 * proof-of-possession JWT over the headers and body, and mitigation headers are added before one
 * GeneralRequest is emitted and the stream completes. Any exception thrown here is passed by
 * Observable.create to onError, which ConfigAgent's chain turns into a failure report.
 */
package app.config2

import android.content.Context
import auth.feature.AppConfig
import auth.feature.GeneralRequest
import app.auth.jwt.PopSigner
import app.auth.sim.DeviceInfo
import app.auth.sim.LanguageCode
import b.v.t.config.model.ConfigRequest
import app.environment.Environment2
import app.environment.EnvironmentConfig
import com.google.gson.Gson
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import org.json.JSONException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ConfigRequestOnSubscribe(
    private val context: Context,
    private val datJwt: String
) : ObservableOnSubscribe<GeneralRequest> {

    @Throws(
        ASDKException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        JSONException::class
    )
    override fun subscribe(emitter: ObservableEmitter<GeneralRequest>) {
        val deviceUtils = DeviceInfo.buildDeviceInfo(context)
        val cfg = AppConfig.getInstance()
        val environment = cfg.environment
        val env: String
        // Maps environment names to the service's labels; for example STAGING is sent as QLAB03,
        // and any unmatched name falls back to PRODUCTION.
        when (environment) {
            Environment2.PROD.name -> env = "PRODUCTION"
            Environment2.PPD.name -> env = "PREPRODUCTION"
            Environment2.PPD2.name -> env = "PREPRODUCTION2"
            Environment2.STAGING.name -> env = "QLAB03"
            Environment2.STAGING2.name -> env = "QLAB02"
            Environment2.PLAB01.name -> env = "PLAB01"
            Environment2.ILAB01.name -> env = "ILAB01"
            Environment2.QLAB01.name -> env = "QLAB01"
            Environment2.QLAB06.name -> env = "QLAB06"
            Environment2.QLAB07.name -> env = "QLAB07"
            else -> env = "PRODUCTION"
        }
        // Missing device fields are sent as empty strings rather than left out.
        val osVersion = if (deviceUtils.has("os_version")) {
            deviceUtils.getString("os_version")
        } else {
            ""
        }
        val sdkVersion = if (deviceUtils.has("sdk_version")) {
            deviceUtils.getString("sdk_version")
        } else {
            ""
        }
        val appArch = ConfigRequest(
            env,
            cfg.clientId,
            cfg.transactionId,
            "Android",
            osVersion,
            sdkVersion
        )
        val data = Gson().toJson(appArch)
        val url = EnvironmentConfig.getConfigValue(cfg.environment, "API_CONFIGURATION_SERVICE")
        val headers: MutableMap<String, String> = HashMap()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["authorization"] = datJwt
        // The tag comes from indexing LanguageCode with cfg.retryCount; an index outside the
        // enum's range throws and ends the stream with an error.
        headers["accept-language"] = LanguageCode.values()[cfg.retryCount].tag
        headers["x-device-id"] = DeviceInfo.getDeviceId(context)

        // Built after the four headers above are set, since buildPopJwt receives the header map
        // along with the body.
        headers["x-authorization"] = PopSigner(cfg.cacheTtlSeconds).buildPopJwt(headers, data)

        // Runs after the PoP token is built, so any headers it adds are not part of what
        // buildPopJwt saw.
        ConfigAgent.requestLog.addMitigationHeaders(url, data, headers)

        val configRequest = GeneralRequest.Builder().apply {
            this.body = data
            this.headers = headers
            this.url = url
        }.build()

        emitter.onNext(configRequest)
        emitter.onComplete()
    }
}
