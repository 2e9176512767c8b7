/*
 * Completion handler that only writes one info log line; the shared instance holds no state.
 */
package app.billing.subscription

import io.reactivex.functions.Action

class ResendCompleteAction : Action {

    override fun run() {
        timber.log.Timber.i("InAppSubscription resent successfully or not was available to resend")
    }

    companion object {
        @JvmField
        val instance = ResendCompleteAction()
    }
}
