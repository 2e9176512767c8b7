package app.drive.ranking

import timber.log.Timber
import u2.d.e0.f

/**
 * Errors are only handed to Timber.w; nothing else reacts to them.
 */
internal object ErrorLogConsumer : f<Throwable> {

    override fun accept(t: Throwable) {
        Timber.w(t)
    }
}
