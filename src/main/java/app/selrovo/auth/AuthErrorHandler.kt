/*
 * Error consumer of the login stream in startLogin. It marks the event record failed, saves it
 * with RemReportManager and always posts a PushRequest carrying the throwable's message. When that
 * message is non-null, it also records system and user messages, shows the failure screen and sets
 * errorMessage.
 */
package app.selrovo.auth

import app.error.ErrorCode
import app.model.PushRequest
import app.rem.transaction.RemReportManager
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class AuthErrorHandler(private val viewModel: SelroVoViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.i("Info ==> %s", throwable)
        viewModel.eventRecord.status = "failed"
        if (null != throwable.message) {
            val code = ErrorCode.TMO_ERROR_UNKNOWN
            var systemMessage = "3000"
            if (throwable is ASDKException) {
                // An ASDKException supplies its own error code; any other throwable keeps the
                // "3000" default.
                systemMessage = throwable.errorCode
            }
            viewModel.eventRecord.systemMessage = systemMessage
            viewModel.eventRecord.userMessage = throwable.message
            // "CANCELED" is not "expired", so showFailure also posts a "denied" verification.
            viewModel.showFailure("CANCELED")
            viewModel.errorMessage.setValue(throwable.message!!)
        }
        RemReportManager.setSessionData(viewModel.eventRecord.build())
        Timber.d("Error " + throwable.message)
        viewModel.result.setValue(PushRequest(throwable.message))
    }
}
