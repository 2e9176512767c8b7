/*
 * Requests details for the given product IDs as subscriptions. The query is asynchronous, so run
 * returns at once, and the results reach the PurchaseListener through onSkuDetailsLoaded.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.functions.Action

class SkuDetailsTask(private val manager: BillingManager, private val skus: List<String>) : Action {

    override fun run() {
        val client = manager.billingClient
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // The manager receives the result through onSkuDetailsResponse
        client.querySkuDetailsAsync(params, manager)
    }
}
