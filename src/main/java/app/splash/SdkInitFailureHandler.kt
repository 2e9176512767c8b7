package app.splash

import u2.d.e0.f

/**
 * Only logs the failure; it changes neither navigation nor any state.
 */
class SdkInitFailureHandler<T>(
) : f<T> {

    override fun accept(throwable: T) {
        timber.log.Timber.e("ASDK Agent initialization Failed $throwable")
    }

    companion object {
        /**
         * Typed as Any so one shared handler fits every caller.
         */
        val instance =
            SdkInitFailureHandler<Any>()
    }
}
