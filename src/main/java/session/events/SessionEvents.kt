package session.events

/**
 * Session milestones of the sign-in: when the sign-in SDK last handed the app an access token.
 */
object SessionEvents {

    /** Epoch milliseconds of the last access token received; 0 before the first. */
    @Volatile
    var lastAccessTokenAt: Long = 0L
        private set

    fun onAccessTokenReceived() {
        lastAccessTokenAt = System.currentTimeMillis()
        timber.log.Timber.i("Access token received")
    }
}
