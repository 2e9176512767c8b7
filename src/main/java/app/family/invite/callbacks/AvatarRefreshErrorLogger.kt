/*
 * Rx error consumer that logs a failed avatar refresh at error level, throwable included.
 */
package app.family.invite.callbacks

object AvatarRefreshErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val message = "Request to refresh avatars has failed."
        timber.log.Timber.e(t, message)
    }
}
