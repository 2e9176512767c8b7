package app.auth.carrier

import app.error.ErrorCode
import app.error.mapper.ExceptionMapper
import io.reactivex.functions.Function
import okhttp3.Response
import org.json.JSONObject

/**
 * Tries to parse the DAT from the returned response, or throws an error if it's a bad status
 */
internal class DeviceDetailsParser(private val request: DatTokenRequest) : Function<Response, String?> {
    @Throws(Exception::class)
    override fun apply(response: Response): String? {
        var deviceDetails: String?

        if (response.code != 200) {
            // A non-200 status throws before the stored tokens are touched, so the cached AKA
            // token stays available for reuse within its age limit.
            throw ExceptionMapper.getInstance().serviceError(
                ErrorCode.fromCode(response.code.toString()),
                response.message
            )
        }

        //Remove persisted tokens so they don't get reused
        request.datStore.remove("com.valsaro.mivafen_aka_token_info_list")
        // These keys are cleared before the body is parsed, so even an unreadable body leaves no
        // AKA token to reuse.
        request.datStore.remove("com.valsaro.mivafen_aka_dat_token")
        request.datStore.remove("com.valsaro.mivafen_aka_token")
        request.datStore.remove("com.valsaro.mivafen_aka_token.time")

        val body = response.body!!.string()
        try {
            val responseBody: JSONObject = JSONObject(body)
            // A body without Device_Details yields "" and saves nothing. A body that cannot be
            // parsed yields null.
            deviceDetails = ""
            if (responseBody.has("Device_Details")) {
                deviceDetails = responseBody.getString("Device_Details")
                //Save the DAT token so we can reuse it for the duration
                request.datStore.putString("com.valsaro.mivafen_aka_dat_token", deviceDetails)
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Got Error Parsing DAT Device Details")
            deviceDetails = null
        }

        return deviceDetails
    }
}
