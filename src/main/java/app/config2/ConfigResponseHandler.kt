package app.config2

import auth.feature.GeneralRequest
import b.v.f.session.SessionAction
import app.auth.jwt.DhKeyUtils
import com.auth.rem.GenerateRemReport
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.StringTokenizer
import javax.crypto.IllegalBlockSizeException
import org.json.JSONObject
import u2.d.e0.i
import z2.k0

class ConfigResponseHandler internal constructor(private val callbackWrapper: ConfigAgent.ConfigCallMapper, private val conf: GeneralRequest) :
    i<k0, String> {
    override fun apply(apiResponse: k0): String {
        val jwtConfigResponse = apiResponse.h!!.g()
        d3.a.a.d.m("ConfigAgent jwtConfigResponse : $jwtConfigResponse")
        val sessionActionBuilder: SessionAction.Builder = ConfigAgent.getSessionActionBuilder()
        var featureConfig: String = ""
        sessionActionBuilder.withParam("apiHttpStatus", "" + apiResponse.e.toString())
        val sessionAction =
            GenerateRemReport.parseRemResponse(
                ConfigAgent.getSessionActionBuilder(),
                jwtConfigResponse,
                conf.body,
                apiResponse.e.toString(),
                ConfigAgent.sntp.getCachedTime2()
            )
        GenerateRemReport.getPrimaryAppParams().setStatus("success")
        GenerateRemReport.recordAction(callbackWrapper.context, sessionAction, "config_service")
        val jsonObject = JSONObject(jwtConfigResponse)
        var configVerificationResponse: String? = null
        if (jsonObject.has("feature_config")) {
            configVerificationResponse = jsonObject.getString("feature_config")
        }
        val publicKey = ConfigAgent.readStoredPublicKey(callbackWrapper.context, jwtConfigResponse)
        if (publicKey.isEmpty()) {
            // No stored key yet: fetch the verification keys first
            ConfigAgent.fetchVerificationConfig(callbackWrapper.context)
                .o(ConfigVerificationConsumer(this, configVerificationResponse, jwtConfigResponse), u2.d.f0.b.a.d, u2.d.f0.b.a.c, u2.d.f0.b.a.c).E()
        } else if (!configVerificationResponse.isNullOrEmpty()) {
            ConfigAgent.verifyJwtSignature(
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
                val jwtParts = arrayOfNulls<String>(3)
                val st = StringTokenizer(featureConfigJwt, ".")
                var payloadBytes: ByteArray? = null
                try {
                    // Header
                    jwtParts[0] = st.nextToken()
                    val headerBytes = DhKeyUtils.base64UrlDecode(jwtParts[0])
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
                val payloadObj = String(payloadBytes!!, Charset.defaultCharset())
                val payloadJson = JSONObject(payloadObj)
                if (payloadJson.has("featureconfig")) {
                    featureConfig = JSONObject().put("featureconfig", JSONObject(payloadJson.getString("featureconfig"))).toString()
                }
            }
        } catch (e: Exception) {
            d3.a.a.d.d(e.message)
        }
        ConfigAgent.reportSessionParams()
        return featureConfig
    }
}
