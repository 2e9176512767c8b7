/*
 * Adds request-protection headers to a caller's header map when the environment is PPD, PROD or
 * STAGING2 and the SHAPE feature is on. The headers come from the apiGuard's transformation of a
 * POST request built from the URL and body. The map passed in is changed in place and returned.
 */
package app.auth.sim

import auth.feature.AuthFeature
import app.environment.Environment2
import com.valsaro.commonssdk.models.RunTimeVariables
import app.error.mapper.ExceptionMapper
import com.talradex.AGRequest
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import java.util.Locale

/**
 * Adds mitigation headers to outgoing requests.
 */
class MitigationHeaderProvider {
    /**
     * Puts the mitigation headers into postHeader and returns it.
     */
    fun addMitigationHeaders(
        url: String,
        postBody: String,
        postHeader: MutableMap<String, String>
    ): Map<String, String> {

        // When mitigation is disabled, postHeader comes back unchanged.
        if (isMitigationEnabled()) {

            val postBytes = postBody.toByteArray()
            var mitigationMap: MutableMap<String, String> = HashMap()
            try {

                // If apiGuard is null, mitigationMap stays empty and no headers are added.
                if (RunTimeVariables.getInstance().apiGuard != null) {
                    val agRequest = AGRequest.Builder().post(postBytes).url(url).build()
                    RunTimeVariables.getInstance().apiGuard!!.transformRequest(agRequest)
                    mitigationMap = agRequest.headers
                }
            } catch (e: Exception) {
                // Any exception thrown while building or transforming the request is logged and
                // then rethrown as SDKSystemException.
                timber.log.Timber.e(e)
                ExceptionMapper.getInstance()
                throw SDKSystemException(e, e.message)
            }

            if (mitigationMap.isNotEmpty()) {
                // This line runs only when mitigation is enabled, so the flag value written is
                // "true".
                postHeader["mitigation-enabled"] = isMitigationEnabled().toString()
            }
            for ((key, value) in mitigationMap) {
                // Keys are lowercased with the default locale. An existing entry with the same
                // lowercased key is overwritten.
                postHeader[key.lowercase(Locale.getDefault())] = value
            }
        }
        return postHeader
    }

    /**
     * check mitigation enabled
     * @return
     */
    private fun isMitigationEnabled(): Boolean {
        val runTimeVariables = RunTimeVariables.getInstance()
        val env = runTimeVariables.environment
        // The environment is compared as a string against the enum constant names.
        return (env == Environment2.PPD.name || env == Environment2.PROD.name || env == Environment2.STAGING2.name) && runTimeVariables.configServiceEnabled(AuthFeature.SHAPE)
    }
}
