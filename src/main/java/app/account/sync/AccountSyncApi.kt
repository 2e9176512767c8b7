package app.account.sync

import com.dallenia.safepath.family.core.data.model.authentication.TokenCredential
import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import io.reactivex.Single

/**
 * The account sync with the parental-control host (Circle): AccountSyncService implements it.
 */
interface AccountSyncApi {

    /** Trades the stored Circle refresh token for a new access and refresh token. */
    fun refreshTokenCircle(refreshToken: String): Single<CircleTokensResult>

    /** Signs in with the Circle access token and answers with the session and the member's profile. */
    fun authenticateCircle(credential: TokenCredential): Single<CircleAuthenticationResult>
}
