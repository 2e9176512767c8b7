/*
 * Passes each error to the activity's onAuthError after casting it to Throwable.
 */
package app.settings

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val activity: BasePasswordValidationActivity) : Consumer<T> {
    override fun accept(error: T) {
        activity.onAuthError(error as Throwable)
    }
}
