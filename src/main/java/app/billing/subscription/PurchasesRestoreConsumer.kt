/*
 * Handles the Purchase.a result passed in, which must be that type or the cast throws. When its
 * list a is null, only the log line is written. Otherwise the activity shows a not-found dialog or
 * sends an InAppSubscription for one purchase.
 */
package app.billing.subscription

import app.resources.StringResources
import com.android.billingclient.api.Purchase
import com.dallenia.safepath.family.core.data.model.InAppSubscription
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity
import io.reactivex.functions.Consumer

class PurchasesRestoreConsumer<T : Any>(val activity: InAppSubscriptionActivity) : Consumer<T> {

    override fun accept(purchasesResult: T) {
        with(purchasesResult as Purchase.a) {
            timber.log.Timber.i("Successfully got the purchases|responseCode:%d|purchasesCount:%d", b.a, a?.size)
            a?.let {
                with(activity) {
                    // An empty list shows a not-found dialog. A non-empty one restores only the
                    // purchase firstOrNull returns, if any.
                    if (it.isEmpty()) {
                        createDialog(getString(StringResources.app_name), "We could not find an active SafePath subscription in the store.", null)
                    } else {
                        it.firstOrNull()?.let { purchase ->
                            timber.log.Timber.i("Restoring purchase:%s", purchase.toString())
                            // The subscription is built from purchase.a() and the "productId"
                            // value read from purchase.c.
                            sendSubscription(InAppSubscription(purchase.a(), purchase.c.optString("productId")))
                        }
                    }
                }
            }
        }
    }
}
