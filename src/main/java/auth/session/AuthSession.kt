package auth.session

/**
 * The sign-in's auth state: whether the sign-in SDK has handed out an access token in this run.
 */
object AuthSession {

    @Volatile
    var hasAccessToken: Boolean = false
        private set

    fun onAccessTokenReceived() {
        hasAccessToken = true
    }
}
