/*
 * Implements the Circle account calls over CircleTokenApi, AccountAuthService and AccountApi. It
 * also holds the repositories and the collector that AccountSyncMapper reaches through this
 * instance. Token refresh passes the HTTP response through CircleTokenRefreshMapper and any error
 * through CircleRefreshErrorMapper. Sign-in runs LoginSuccessConsumer, reads the account and
 * builds the result in circleResult, with logAndWrap as the shared error path.
 */
package app.account.sync

import api.AccountApi
import app.network.api.CircleTokenApi
import app.family.devices.AccountAuthService
import app.family.devices.AccountRepository
import app.family.devices.DeviceRepository
import app.family.devicetracking.DeviceDataCollector
import b.l.e.x.h
import com.auth0.android.jwt.JWT
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.authentication.TokenCredential
import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.Single
import io.reactivex.SingleSource

class AccountSyncService(val circleAuthApi: CircleTokenApi,
                         val authService: AccountAuthService,
                         val accountService: AccountRepository,
                         val deviceService: DeviceRepository,
                         val accountApi: AccountApi,
                         val smartPhoneDataBuilder: DeviceDataCollector) : AccountSyncApi {

    /**
     * Logs the original error, then builds a RepositoryException from h.k0(error), logs that too
     * and returns it, so callers see the wrapper rather than the original.
     */
    fun logAndWrap(error: Throwable): Throwable {
        timber.log.Timber.e(error)
        val throwable = RepositoryException(h.k0(error))
        timber.log.Timber.w(throwable)
        return throwable
    }

    /**
     * Asks the Circle host for new tokens. A failed or empty answer becomes an error through
     * CircleTokenRefreshMapper; every error reaches the caller logged and wrapped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun refreshTokenCircle(refreshToken: String): Single<CircleTokensResult> {
        // The error mapper also receives errors raised inside flatMap, so an unsuccessful response
        // that CircleTokenRefreshMapper already passed through logAndWrap is logged and wrapped a
        // second time.
        return circleAuthApi.refreshTokens(refreshToken)
            .flatMap { response -> CircleTokenRefreshMapper(this).apply(response) as SingleSource<CircleTokensResult> }
            .onErrorResumeNext { error: Throwable -> CircleRefreshErrorMapper(this).apply(error) as SingleSource<CircleTokensResult> }
    }

    /**
     * Signs in with the Circle token, stores the new session (LoginSuccessConsumer), then reads the
     * account to give the signed-in member's data: the role is the token's "type" claim and the
     * profile is the account's first profile of that type.
     */
    override fun authenticateCircle(credential: TokenCredential): Single<CircleAuthenticationResult> {
        // LoginSuccessConsumer runs before getAccount is called, so it has already run even when
        // reading the account fails and the whole Single ends in a wrapped error.
        return authService.authenticate(credential)
            .doOnSuccess(LoginSuccessConsumer.instance)
            .flatMap { auth ->
                accountApi.getAccount(auth.accountId)
                    .map { response -> circleResult(auth, if (response.isSuccessful) response.body() else null) }
            }
            .onErrorResumeNext { error: Throwable -> Single.error(logAndWrap(error)) }
    }

    private fun circleResult(auth: AuthenticationResult, account: Account?): CircleAuthenticationResult {
        // A missing access token, or one that cannot be decoded, gives a null role instead of an
        // error.
        val role = auth.accessToken?.let { token -> runCatching { JWT(token).getClaim("type").asString() }.getOrNull() }
        // Example: a type claim that maps to ProfileType.Admin picks the first Admin profile in
        // the account's profiles map; with no match, profileId and profileName stay null.
        val profile = role?.let { ProfileType.fromString(it) }?.let { type ->
            account?.profiles?.values?.firstOrNull { it.type == type }
        }
        val phoneNumber = account?.phoneNumber?.let {
            PhoneNumberUtil.getInstance().format(it, PhoneNumberUtil.PhoneNumberFormat.E164)
        }
        return CircleAuthenticationResult(
            token = auth.accessToken,
            memberRole = role,
            userId = auth.accountId,
            profileId = profile?.id?.toString(),
            profileName = profile?.name,
            userEmail = account?.email,
            phoneNumber = phoneNumber
        )
    }
}
