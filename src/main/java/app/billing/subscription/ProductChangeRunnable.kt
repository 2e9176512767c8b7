/*
 * Prepares a switch to the product in skuDetails by finding the matching next price plan, the
 * current plan's SkuDetails and the first purchase in purchaseResult. Only when all three are
 * found does it request the BillingChangeType and hand it to ProductChangeConsumer. That
 * subscription is kept in the activity's compositeDisposable.
 */
package app.billing.subscription

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity
import io.reactivex.functions.Action

class ProductChangeRunnable(
        val activity: InAppSubscriptionActivity,
        val purchaseResult: Purchase.a,
        val skuDetails: SkuDetails
) : Action {

    override fun run() {
        timber.log.Timber.i("Refreshed account successfully. Change subscribed product.")

        val currentSkuDetail = skuDetails
        // Null when the activity's pricePlans is null or no plan has a productId equal to
        // skuDetails.a().
        val nextPricePlan = activity.pricePlans?.find { it.productId == currentSkuDetail.a() }

        /**
         * Retrieves the current price plan information from pricePlanService and find a skuDetails object assigned to it
         */
        val currentPricePlan = activity.pricePlanService.getPricePlan().blockingGet()
        // Null when the activity's skuDetailsList is null or none of its entries matches the
        // current plan's productId.
        val currentSkuDetails = activity.skuDetailsList?.find { it.a() == currentPricePlan.productId }
        timber.log.Timber.d("Current price plan|id:%d|name:%s", currentPricePlan?.id, currentPricePlan?.name)
        timber.log.Timber.d("Current SkuDetails|sku:%s", currentSkuDetails?.a())
        timber.log.Timber.d("Next price plan|id:%d|name:%s", nextPricePlan?.id, nextPricePlan?.name)
        // This is null when the result has no purchase list or firstOrNull returns none.
        val currentPurchase = purchaseResult.a?.let { it.firstOrNull() }

        if (currentPurchase != null && currentSkuDetails != null && nextPricePlan != null) {
            // The change type is requested on the default dispatcher and delivered on the io
            // dispatcher, where ProductChangeConsumer blocks while the purchase task runs; the
            // passed skuDetails becomes its nextSkuDetails.
            activity.compositeDisposable.add(activity.pricePlanService
                    .getBillingChangeType(nextPricePlan)
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .subscribe(ProductChangeConsumer(activity, currentPurchase, currentSkuDetails, skuDetails),
                            ProductChangeErrorLogger.instance))
        } else {
            timber.log.Timber.i("Required information not available. Can't change product subscribed")
        }
    }


}
