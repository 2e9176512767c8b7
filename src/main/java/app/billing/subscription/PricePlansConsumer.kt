/*
 * Stores the received price plans on the activity and adds each plan's productId to the shared
 * products list, then runs the SKU request synchronously. Errors from that request are logged and
 * never rethrown, so this consumer does not fail on them.
 */
package app.billing.subscription

import app.billing.purchase.SkuDetailsTask
import com.dallenia.safepath.family.core.data.model.PricePlan
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity
import io.reactivex.functions.Consumer

class PricePlansConsumer<T : Any>(
        val activity: InAppSubscriptionActivity,
        val products: MutableList<String>) : Consumer<T> {

    override fun accept(pricePlans: T) {
        activity.pricePlans = pricePlans as List<PricePlan>
        // products is only appended to, so two calls with the same two plans leave four ids in it.
        for (pricePlan in pricePlans) {
            products.add(pricePlan.productId)
        }

        val billingManager = activity.inAppSubscriptionManager.billingManager
        // Without a purchase listener no SKU request is made, and the
        // UnsupportedOperationException is logged below.
        val requestSkuDetails = if (billingManager.purchaseListener == null) {
            io.reactivex.internal.operators.completable.CompletableError(UnsupportedOperationException("SubscriptionsListener cannot be null"))
        } else {
            io.reactivex.internal.operators.completable.CompletableFromAction(SkuDetailsTask(billingManager, products))
        }
        // blockingGet waits on this thread until SkuDetailsTask returns, then gives back its
        // error, or null when it succeeds.
        val error = requestSkuDetails.blockingGet()
        if (error != null) {
            timber.log.Timber.i("Failed to request products")
            timber.log.Timber.e(error)
        } else {
            timber.log.Timber.i("Successfully requested products")
        }
    }
}
