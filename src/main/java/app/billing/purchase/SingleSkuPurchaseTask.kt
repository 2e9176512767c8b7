/*
 * Starts the purchase flow for one product on the manager's activity when the Action runs; the
 * purchase outcome is delivered to BillingManager.onPurchasesUpdated.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import io.reactivex.functions.Action

class SingleSkuPurchaseTask(private val manager: BillingManager, private val skuDetails: SkuDetails) : Action {
    override fun run() {
        val client = manager.billingClient
        val activity = manager.activity
        val builder = BillingFlowParams.newBuilder()
        builder.setSkuDetails(skuDetails)
        val flowParams = builder.build()
        client.launchBillingFlow(activity, flowParams)
    }
}
