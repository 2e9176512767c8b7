/*
 * For each dat token, records the stored user id in the session tracker and the cached network
 * time for reporting. It then returns the owner's datConfig validation request for that token and
 * the fixed transaction id.
 */
package app.selrovo.auth

import app.model.PushRequestResponse
import app.auth.ras.response.SessionPrefs
import app.rem.transaction.RemReportManager
import app.timesync.NetworkTimeClient
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class TransactionCallFunction(
    private val owner: TransactionViewModel,
    private val transactionId: String
) : Function<String, Observable<PushRequestResponse>> {

    /**
     * The owner's activity and datConfig must both be set before apply runs, because !! throws
     * when either is null.
     */
    override fun apply(dat: String): Observable<PushRequestResponse> {
        // Stored user id goes into the session tracker
        owner.sessionTracker.loginId =
            SessionPrefs(owner.activity!!.applicationContext).getString(
                "com.valsaro.userId"
            )

        RemReportManager.apiTime =
            NetworkTimeClient.getInstance(owner.activity!!.applicationContext).cachedTime
        return owner.datConfig!!.validateRequest(dat, transactionId)
    }
}
