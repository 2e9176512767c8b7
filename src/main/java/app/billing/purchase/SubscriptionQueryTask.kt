/*
 * Reads owned subscriptions synchronously on the calling thread and returns the PurchasesResult
 * typed as Any, so callers must cast it.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.util.concurrent.Callable

class SubscriptionQueryTask(private val manager: BillingManager) :
    Callable<Any?> {

    override fun call(): Any? {
        val client: BillingClient = manager.billingClient
        val result: Purchase.PurchasesResult =
            client.queryPurchases(BillingClient.SkuType.SUBS)
        return result
    }
}
