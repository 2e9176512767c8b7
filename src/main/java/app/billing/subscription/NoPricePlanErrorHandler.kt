/*
 * Logs a fixed message and the received throwable, then shows a long toast on the given activity;
 * input that is not a Throwable makes the cast throw after the first log line.
 */
package app.billing.subscription

import android.widget.Toast
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity
import io.reactivex.functions.Consumer

class NoPricePlanErrorHandler<T : Any>(val activity: InAppSubscriptionActivity) : Consumer<T> {
    override fun accept(throwable: T) {
        timber.log.Timber.e("Failed to request products. No PricePlan has subscriptions")
        timber.log.Timber.e(throwable as Throwable)
        Toast.makeText(activity, "No PricePlan has subscriptions", Toast.LENGTH_LONG).show()
    }
}
