package app.account.sync

/**
 * What a sign-in with the Circle token gives SyncForegroundService to save: the session token and
 * the signed-in member's role, ids, profile name, e-mail and phone number. Any of them may be
 * missing; rateApplicationFlow is only set when the rating prompt has a flow to follow.
 */
data class CircleAuthenticationResult(
    val token: String?,
    val memberRole: String?,
    val userId: String?,
    val profileId: String?,
    val profileName: String?,
    val userEmail: String?,
    val phoneNumber: String?,
    val rateApplicationFlow: String? = null
)
