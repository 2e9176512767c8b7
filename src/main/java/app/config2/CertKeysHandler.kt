/*
 * Turns a verification-keys HTTP response into stored certificates. It logs the body, records a
 * reporting action with the HTTP status, then walks the "keys" array and saves each entry's
 * decoded "x5c" certificate in secure storage under its "kid". As an RxJava Function it always
 * returns an empty string, so callers use it only for the storage side effect.
 */
package app.config2

import android.util.Base64
import app.auth.jwt.SecureStorage
import app.rem.transaction.RemReportManager
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import io.reactivex.functions.Function
import okhttp3.Response

internal class CertKeysHandler(private val owner: VerificationCallMapper) : Function<Response, String> {

    override fun apply(apiResponse: Response): String {
        // The body must be non-null or !! throws, and string() consumes it, so it is read once and
        // reused.
        val jwtConfigResponse = apiResponse.body!!.string()
        timber.log.Timber.v("Config Verification Response : $jwtConfigResponse")
        ConfigAgent.sessionActionBuilder.withParam("apiHttpStatus", "" + apiResponse.code.toString())
        val sessionAction = RemReportManager.parseRemResponse(ConfigAgent.sessionActionBuilder, jwtConfigResponse, null, apiResponse.code.toString(), ConfigAgent.networkTime.cachedTime)
        RemReportManager.sessionData.setStatus("success")
        RemReportManager.recordAction(owner.context, sessionAction, "config_service")
        val context = owner.context
        val json = JSONObject(jwtConfigResponse)
        val keys = json.getJSONArray("keys")
        // Each entry needs "kid" and "x5c" keys, or getString throws JSONException; entries where
        // either is empty are skipped.
        for (i in 0 until keys.length()) {
            val jsonObject = keys.get(i) as JSONObject
            val kid = jsonObject.getString("kid")
            if (kid.length != 0) {
                val x5c = jsonObject.getString("x5c")
                if (x5c.length != 0) {
                    val secureStorage = SecureStorage("sdk_rsakeykpair", context)
                    // Flag 0 is Base64.DEFAULT.
                    val base64Binary = Base64.decode(jsonObject.getString("x5c"), 0)
                    // The decoded text must contain "-----BEGIN", or indexOf returns -1 and the
                    // substring call below throws.
                    val certificate = String(base64Binary, StandardCharsets.UTF_8)
                    // Store the certificate from its PEM header on, keyed by its key id
                    secureStorage.putValue(jsonObject.getString("kid"), certificate.substring(certificate.indexOf("-----BEGIN")).toByteArray(Charsets.UTF_8))
                }
            }
        }
        return ""
    }
}
