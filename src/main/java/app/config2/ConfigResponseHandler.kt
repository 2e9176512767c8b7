/*
 * Maps the feature-config HTTP response to a feature configuration JSON string that is returned
 * only when the JWT signature is verified. It reads the body, records a reporting action, then
 * looks for a stored public key. With no key, it starts a fetch of verification keys and hands the
 * JWT to ConfigVerificationConsumer. With a key, it verifies the "feature_config" JWT
 * synchronously. It then splits the JWT, decodes the payload and rewraps its "featureconfig"
 * field.
 */
package app.config2

import auth.feature.GeneralRequest
import b.v.f.session.SessionAction
import app.auth.jwt.DhKeyUtils
import app.rem.transaction.RemReportManager
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.StringTokenizer
import kotlin.jvm.internal.Ref
import javax.crypto.IllegalBlockSizeException
import org.json.JSONObject
import io.reactivex.functions.Function
import okhttp3.Response

class ConfigResponseHandler internal constructor(val callbackWrapper: ConfigCallMapper, private val conf: GeneralRequest) :
    Function<Response, String> {
    override fun apply(apiResponse: Response): String {
        val jwtConfigResponse = apiResponse.body!!.string()
        timber.log.Timber.v("ConfigAgent jwtConfigResponse : $jwtConfigResponse")
        val sessionActionBuilder: SessionAction.Builder = ConfigAgent.sessionActionBuilder
        // Stays empty unless the signature was verified and the payload carries "featureconfig".
        var featureConfig: String = ""
        sessionActionBuilder.withParam("apiHttpStatus", "" + apiResponse.code.toString())
        val sessionAction =
            RemReportManager.parseRemResponse(
                ConfigAgent.sessionActionBuilder,
                jwtConfigResponse,
                conf.body,
                apiResponse.code.toString(),
                ConfigAgent.networkTime.cachedTime
            )
        RemReportManager.sessionData.setStatus("success")
        RemReportManager.recordAction(callbackWrapper.context, sessionAction, "config_service")
        val jsonObject = JSONObject(jwtConfigResponse)
        // Null when the response has no "feature_config" key, which skips synchronous
        // verification.
        var configVerificationResponse: String? = null
        if (jsonObject.has("feature_config")) {
            configVerificationResponse = jsonObject.getString("feature_config")
        }
        val publicKey = ConfigAgent.readStoredPublicKey(callbackWrapper.context, jwtConfigResponse)
        var verified = false
        // On this path verified stays false, so this call returns an empty string and the keys
        // result is handled asynchronously by the consumer.
        if (publicKey.isEmpty()) {
            // No stored key yet: fetch the verification keys first
            ConfigAgent.fetchVerificationConfig(callbackWrapper.context)
                .doOnNext(ConfigVerificationConsumer(this, Ref.ObjectRef<Any?>().apply { element = configVerificationResponse }, jwtConfigResponse)).subscribe()
        } else if (!configVerificationResponse.isNullOrEmpty()) {
            // Runs only when a key is stored and the JWT string is non-empty.
            verified = ConfigAgent.verifyJwtSignature(
                callbackWrapper.context,
                publicKey,
                configVerificationResponse,
                jwtConfigResponse
            )
        }
        try {
            val jsonObject = JSONObject(jwtConfigResponse)
            if (jsonObject.has("feature_config")) {
                val featureConfigJwt = jsonObject.getString("feature_config")
                // Slots for header, payload and signature, in that order.
                val jwtParts = arrayOfNulls<String>(3)
                // Fewer than three dot-separated tokens makes nextToken throw
                // NoSuchElementException, which reaches the outer catch rather than the inner one.
                val st = StringTokenizer(featureConfigJwt, ".")
                var payloadBytes: ByteArray? = null
                try {
                    // Header
                    jwtParts[0] = st.nextToken()
                    val headerBytes = DhKeyUtils.base64UrlDecode(jwtParts[0])
                    // The decoded header and signature are discarded; decoding them only makes
                    // malformed parts throw.
                    String(headerBytes, StandardCharsets.UTF_8)
                    // Payload
                    jwtParts[1] = st.nextToken()
                    payloadBytes = DhKeyUtils.base64UrlDecode(jwtParts[1])
                    // Signature
                    jwtParts[2] = st.nextToken()
                    DhKeyUtils.base64UrlDecode(jwtParts[2])
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                }
                // payloadBytes is null only if decoding failed above, in which case !! throws into
                // the outer handler.
                val payloadObj = String(payloadBytes!!, Charset.defaultCharset())
                val payloadJson = JSONObject(payloadObj)
                // Example: payload {"featureconfig":{"a":1}} yields {"featureconfig":{"a":1}}.
                if (verified && payloadJson.has("featureconfig")) {
                    featureConfig = JSONObject().put("featureconfig", JSONObject(payloadJson.getString("featureconfig"))).toString()
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e.message)
            throw e
        }
        // Reached only when no exception was thrown above.
        ConfigAgent.reportSessionParams()
        return featureConfig
    }
}
