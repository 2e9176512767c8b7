package app.billing.subscription

import u2.d.e0.a

class ResendCompleteAction : a {

    /**
     * The same message covers a successful resend and the case where nothing was available.
     */
    override fun run() {
        timber.log.Timber.i("InAppSubscription resent successfully or not was available to resend")
    }

    companion object {
        @JvmField
        val instance = ResendCompleteAction()
    }
}
