/*
 * Launches a flow that replaces an owned subscription with a new one when the Action runs. The old
 * SKU and its purchase token identify what is replaced, and the change type picks the proration
 * mode. The outcome arrives later through BillingManager.onPurchasesUpdated.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dallenia.safepath.family.core.data.model.BillingChangeType
import io.reactivex.functions.Action

class PurchaseFlowTask(
    private val manager: BillingManager,
    private val billingChangeType: BillingChangeType,
    private val purchase: Purchase,
    private val skuDetails: SkuDetails,
    private val newSkuDetails: SkuDetails
) : Action {

    override fun run() {
        val client = manager.billingClient
        val activity = manager.activity
        val builder = BillingFlowParams.newBuilder()
        // The product being replaced is identified by its SKU together with the token of the
        // existing purchase.
        builder.setOldSku(
            skuDetails.sku,
            purchase.purchaseToken
        )
        // Immediate switches at once with time-based proration; Deferred lets the new plan start
        // when the old one renews.
        val prorationMode = when (billingChangeType) {
            BillingChangeType.Immediate -> BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION
            BillingChangeType.Deferred -> BillingFlowParams.ProrationMode.DEFERRED
        }
        builder.setReplaceSkusProrationMode(prorationMode)
        builder.setSkuDetails(newSkuDetails)
        val flowParams = builder.build()
        client.launchBillingFlow(activity, flowParams)
    }
}
