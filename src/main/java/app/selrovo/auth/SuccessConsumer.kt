/*
 * When a push request response succeeds, marks the owner's session tracker as success and saves
 * the built tracker with RemReportManager; the response itself is not read.
 */
package app.selrovo.auth

import app.model.PushRequestResponse
import app.rem.transaction.RemReportManager
import io.reactivex.functions.Consumer

internal class SuccessConsumer(private val owner: TransactionViewModel) :
    Consumer<PushRequestResponse> {

    override fun accept(response: PushRequestResponse) {
        owner.sessionTracker.status = "success"
        RemReportManager.setSessionData(owner.sessionTracker.build())
    }
}
