/*
 * Receives the BillingChangeType chosen for a subscription switch and logs it with both
 * SkuDetails. It then runs a PurchaseFlowTask built from the billing manager, the current purchase
 * and the two SkuDetails.
 */
package app.billing.subscription

import app.billing.purchase.PurchaseFlowTask
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dallenia.safepath.family.core.data.model.BillingChangeType
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity
import io.reactivex.functions.Consumer

class ProductChangeConsumer<T : Any>(
        val activity: InAppSubscriptionActivity,
        val currentPurchase: Purchase,
        val currentSkuDetails: SkuDetails,
        val nextSkuDetails: SkuDetails
) : Consumer<T> {

    override fun accept(billingChangeType: T) {
        val billingManager = activity.inAppSubscriptionManager.billingManager
        timber.log.Timber.i("Change subscribed product|billingChangeType:%s|currentSku:%s|nextSku:%s", (billingChangeType as BillingChangeType).name, currentSkuDetails.a(), nextSkuDetails.a())
        val purchaseTask = PurchaseFlowTask(
                billingManager,
                billingChangeType,
                currentPurchase,
                currentSkuDetails,
                nextSkuDetails
        )
        // blockingGet runs the task on the thread that delivers the change type, which
        // ProductChangeRunnable sets with observeOn; the Throwable it returns is not used here.
        io.reactivex.internal.operators.completable.CompletableFromAction(purchaseTask).blockingGet()
    }

}
