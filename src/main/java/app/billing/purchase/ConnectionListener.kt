/*
 * Receives the billing connection callbacks and only logs them: an OK setup is logged at info, any
 * other setup code is ignored, and a disconnect is logged at debug.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import timber.log.Timber

class ConnectionListener : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.i("Billing connection was successful")
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("Billing connection failed")
    }

}
