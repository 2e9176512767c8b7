package app.accountholder.callbacks

import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for logging a successful account logout.
 */
object LogoutSuccessConsumer : Consumer<Any> {
    /**
     * The emitted value is ignored, so any item counts as a successful logout.
     */
    override fun accept(it: Any) {
        timber.log.Timber.d("Clear and Logout account success")
    }
}
