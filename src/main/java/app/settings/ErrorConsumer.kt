package app.settings

import u2.d.e0.f

/**
 * Forwards the error to onAuthError. A value that is not a Throwable fails the cast.
 */
class ErrorConsumer<T>(private val activity: BasePasswordValidationActivity) : f<T> {
    override fun accept(error: T) {
        activity.onAuthError(error as Throwable)
    }
}
