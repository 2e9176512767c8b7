/*
 * Records a failed DAT token call into the session report. It extracts an error code and
 * description when the error is an ASDKException, stamps the end time, clears the request's
 * pending actions and sends the action to RemReportManager.
 */
package app.auth.carrier

import b.v.f.session.SessionAction
import app.rem.transaction.RemReportManager
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class ErrorLogConsumer(private val request: DatTokenRequest, private val actionLogger: SessionAction.Builder) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        var errorCode = ""
        var errorDescription: String? = ""
        // Other throwables leave the code and description empty; only their class name is
        // recorded.
        if (t is ASDKException) {
            errorCode = t.errorCode
            errorDescription = t.message

            if (errorDescription != null) {
                // A message mentioning error_description is treated as JSON and reduced to that
                // field. A message that is not valid JSON makes accept throw.
                if (errorDescription.contains("error_description")) {
                    val jsonObject = JSONObject(errorDescription)
                    errorDescription = jsonObject.getString("error_description")
                }
            }
        }

        actionLogger.putTime("apiEndTime", request.datApi.cachedTime)
        actionLogger.withParam("apiHttpStatus", errorCode).withNestedParam(
            "apiResponseBody", "errorCode",
            t.javaClass.simpleName
        ).withNestedParam("apiResponseBody", "errorDescription", errorDescription)
        // Clearing here keeps actions from a failed attempt out of a later DatResponse.
        request.pendingListeners.clear()
        RemReportManager.recordAction(request.appContext, actionLogger.build(), "dat_token")
    }
}
