/*
 * Caches per-environment settings from a bundled JSON asset in preferences and serves them by key.
 * On a cache miss getConfigValue calls loadEnvironment, which saves every entry under the same
 * prefixed key scheme.
 */
package app.environment

import app.asdk.env.EnvPreferences
import app.error.ErrorCode as ExceptionCode
import app.error.mapper.ExceptionMapper as ExceptionHandler
import com.google.gson.Gson
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object EnvironmentConfig : ConfigSource {

    var prefs: EnvPreferences? = EnvPreferences(AsdkContextProvider.context)

    /**
     * Expects {"Config": {"<environment>": {...}}}; a missing environment object throws
     * JSONException, mapped to PARSE. Reloading overwrites existing keys.
     */
    fun loadEnvironment(environment: String, fileName: String = "environment.json") {
        try {
            val json = AsdkContextProvider.context!!.assets.open(fileName).bufferedReader().use { reader ->
                reader.readText()
            }
            val jsonObject = JSONObject(json).getJSONObject("Config").getJSONObject(environment)
            // the file names the app's server as ${BASE_URL} (its host as ${BASE_HOST}): the app's base-URL setting
            val server = java.net.URL(app.network.api2.ApiClient.getBaseUrl())
            val map: HashMap<*, *> = Gson().fromJson(jsonObject.toString(), HashMap::class.java) as HashMap<*, *>
            for (entry in map.entries) {
                // Example: environment PROD and entry key apiUrl give
                // ASDK_ENVIRONEMNT_PROD_apiUrl, matching getConfigValue's lookup.
                val key: String = "ASDK_ENVIRONEMNT_" + environment + "_" + entry.key
                // Each value is stringified, then ${BASE_URL} becomes the full base URL and
                // ${BASE_HOST} its host and port.
                prefs!!.saveString(key, entry.value.toString().replace("\${BASE_URL}", server.toString())
                    .replace("\${BASE_HOST}", server.authority))
            }
        } catch (e: IOException) {
            ExceptionHandler.getInstance()
            throw SDKIOException(e)
        } catch (e: JSONException) {
            throw ExceptionHandler.getInstance()
                .systemError(ExceptionCode.PARSE, e.message)
        } catch (e: NullPointerException) {
            throw ExceptionHandler.getInstance()
                .systemError(ExceptionCode.NULL_VALUE, e.message)
        }
    }

    override fun getConfigValue(env: String?, pathKey: String): String {
        if (env == null) {
            throw ExceptionHandler.getInstance()
                .customError(ExceptionCode.MISSING_INPUT, "Given Input value is Null")
        }
        return try {
            val key: String = "ASDK_ENVIRONEMNT_" + env + "_" + pathKey
            // Only a miss triggers a load; a key absent from the file stays absent, and the lookup
            // returns an empty string.
            if (!prefs!!.prefs!!.contains(key)) {
                loadEnvironment(env)
            }
            prefs!!.prefs!!.getString(key, "")!!
        } catch (e: Exception) {
            throw ExceptionHandler.getInstance()
                .systemError(ExceptionCode.NULL_VALUE, e.message)
        }
    }
}
