/*
 * Rx completion action that logs a successful avatar refresh at info level.
 */
package app.family.invite.callbacks

object AvatarRefreshSuccessAction : io.reactivex.functions.Action {
    override fun run() {
        val message = "Request to refresh avatars was successful."
        timber.log.Timber.i(message)
    }
}
