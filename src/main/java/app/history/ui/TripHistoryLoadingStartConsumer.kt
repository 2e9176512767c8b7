package app.history.ui

import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity
import io.reactivex.functions.Consumer

/**
 * Shows the progress indicator on subscribe; the subscription itself is unused.
 */
class TripHistoryLoadingStartConsumer(private val activity: TripHistoryActivity): Consumer<b3.f.c> {

    override fun accept(subscription: b3.f.c) {
        activity.setProgressVisible(true, null)
    }
}
