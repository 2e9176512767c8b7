/*
 * Hands an error to the service's handleError; a value that is not a Throwable fails the cast.
 */
package app.sync.circle

import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService
import io.reactivex.functions.Consumer

class SyncErrorLogger<T>(private val service: SyncForegroundService) : Consumer<T> {
    override fun accept(throwable: T) {
        val error = (throwable as Throwable)

        service.handleError(error)
    }
}
