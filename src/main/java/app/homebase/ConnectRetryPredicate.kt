package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.BiPredicate

class ConnectRetryPredicate(private val activity: HomeBaseConnectHotspotActivity) : BiPredicate<Int, Throwable> {
    /**
     * Any error type is retried while the count stays under 10 and the activity is still started (checking).
     */
    override fun test(retryCount: Int, throwable: Throwable): Boolean =
            retryCount < 10 && activity.isStarted()
}
