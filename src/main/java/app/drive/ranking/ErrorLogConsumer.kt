package app.drive.ranking

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Errors are only handed to Timber.w; nothing else reacts to them.
 */
internal object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.w(t)
    }
}
