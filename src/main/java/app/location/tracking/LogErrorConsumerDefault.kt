package app.location.tracking

import io.reactivex.functions.Consumer

/**
 * Logs and swallows the error; the stream simply ends without crashing.
 */
internal object LogErrorConsumerDefault : Consumer<Throwable> {
    override fun accept(other: Throwable) {
        d3.a.a.d.e(other)
    }
}
