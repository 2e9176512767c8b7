/*
 * Shows the trip history progress indicator when it is given a Reactive Streams Subscription,
 * which Flowable passes at subscription time. The Subscription itself is not used.
 */
package app.history.ui

import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class TripHistoryLoadingStartConsumer(private val activity: TripHistoryActivity): Consumer<Subscription> {

    override fun accept(subscription: Subscription) {
        activity.setProgressVisible(true, null)
    }
}
