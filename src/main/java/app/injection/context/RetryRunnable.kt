package app.injection.context

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity
import u2.d.e0.a

/**
 * Each run delegates to loadNextType; this class keeps no state.
 */
class RetryRunnable(private val activity: InternetHistoryActivity) : a {

    @Override
    override fun run() {
        activity.loadNextType()
    }
}
