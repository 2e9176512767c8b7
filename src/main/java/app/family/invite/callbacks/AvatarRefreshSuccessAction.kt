package app.family.invite.callbacks

object AvatarRefreshSuccessAction : u2.d.e0.a {
    /**
     * Only passes a fixed message on; no UI or state changes.
     */
    override fun run() {
        val message = "Request to refresh avatars was successful."
        timber.log.Timber.i(message)
    }
}
