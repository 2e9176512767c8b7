package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.BiPredicate

/**
 * The throwable is ignored, so every error type is retried the same way.
 */
class RetryPredicate(private val activity: HomeBaseConnectHotspotActivity) : BiPredicate<Int, Throwable> {
    // Retries while fewer than ten attempts have failed and the activity is started.
    override fun test(numFailures: Int, ignored: Throwable): Boolean =
            numFailures < 10L && activity.isStarted()
}
