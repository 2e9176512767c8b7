/*
 * Records a successful DAT call. The status is fixed at 200 because DeviceDetailsParser throws on
 * any other code.
 */
package app.auth.carrier

import b.v.f.session.SessionAction
import app.rem.transaction.RemReportManager
import io.reactivex.functions.Consumer

internal class SuccessLogConsumer(private val request: DatTokenRequest, private val actionLogger: SessionAction.Builder) : Consumer<String?> {
    @Throws(Exception::class)
    override fun accept(t: String?) {
        actionLogger.putTime("apiEndTime", request.datApi.cachedTime)
        actionLogger.withParam("apiHttpStatus", "200")

        val action = actionLogger.build()
        // fetchDatToken copies this list into the DatResponse and then clears it.
        request.pendingListeners.add(action)
        RemReportManager.recordAction(request.appContext, action, "dat_token")
    }
}
