/*
 * Wraps a Play Billing client built for one activity, starts its connection at construction, and
 * relays its callbacks to one optional PurchaseListener. The task classes in this package read
 * billingClient and activity from the manager to launch flows and queries. Product detail results
 * and purchase updates come back to the manager, which is the client's registered listener, and it
 * passes them on.
 */
package app.billing.purchase

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import timber.log.Timber

class BillingManager(val activity: AppCompatActivity) : SkuDetailsResponseListener,
    PurchasesUpdatedListener {

    /**
     * Set once in init before startConnection runs; the task classes call it directly rather than
     * through the manager.
     */
    var billingClient: BillingClient

    /**
     * Sole receiver of the relayed callbacks; while it is null, results are only logged or
     * dropped.
     */
    var purchaseListener: PurchaseListener? = null

    init {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        startConnection()
    }

    private fun startConnection() {
        billingClient.startConnection(ConnectionListener())
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        purchaseListener?.onSkuDetailsLoaded(billingResult, list)
    }

    /**
     * An OK result with two purchases gives two onPurchaseUpdated calls, one per purchase. An OK
     * result with a null or empty list gives one call with a null purchase. Any other code goes to
     * onPurchaseError with a null purchase.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingResponseCode.OK -> {
                Timber.i("The purchase was successful|responseCode:%d", responseCode)
                if (!list.isNullOrEmpty()) {
                    list.forEach { purchases ->
                        Timber.i(
                            "Process successful purchase|purchase:%s",
                            purchases.originalJson
                        )
                        purchaseListener?.onPurchaseUpdated(billingResult, purchases)
                    }
                } else {
                    Timber.i("The purchases list is empty.")
                    purchaseListener?.onPurchaseUpdated(billingResult, null)
                }
            }
            else -> {
                Timber.i("The purchase has failed|responseCode:%d", responseCode)
                purchaseListener?.onPurchaseError(billingResult, null)
            }
        }
    }

    /**
     * Callbacks the manager forwards; the purchase argument is nullable because the empty-list and
     * error paths pass null.
     */
    interface PurchaseListener {
        fun onPurchaseUpdated(billingResult: BillingResult, purchase: Purchase?)
        fun onSkuDetailsLoaded(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?)
        fun onPurchaseError(billingResult: BillingResult, purchase: Purchase?)
    }
}
