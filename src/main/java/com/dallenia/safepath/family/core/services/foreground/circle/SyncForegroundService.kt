/*
 * Refreshes the Circle session from a foreground service and then wipes the Circle preference
 * stores. onCreate checks for a stored token and starts refreshToken. refreshToken trades the
 * refresh token for a new pair, stores it, and calls authenticateCircle with the new access token
 * to save the profile data. Failures are routed to handleError, which stops at once, retries the
 * refresh up to twice using the shared retryCount, or falls through to finishSync. handleError and
 * finishSync both stop the service and hand a SYNC_DONE SyncEvent to eventBus; only the ordinal-1
 * path passes an error type with it.
 */
package com.dallenia.safepath.family.core.services.foreground.circle

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import b3.d.a.c
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.authentication.TokenCredential
import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import app.account.sync.AccountSyncApi
import app.network.api.error.ErrorType
import app.sync.SyncEvent
import com.dallenia.safepath.family.core.exception.RepositoryException
import app.core.AppBootstrap
import app.core.SecureTokenStore
import app.notification.BaseNotification
import com.dallenia.safepath.family.core.services.foreground.BaseForegroundService
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel
import extensions.toErrorType
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SyncForegroundService : BaseForegroundService() {

    @Inject lateinit var maestroManager: AppBootstrap
    @Inject lateinit var upgradeService: AccountSyncApi
    @Inject lateinit var shrPrefCircle: SecureTokenStore
    @Inject lateinit var schedulerProvider: DispatcherProvider
    @Inject lateinit var eventBus: c

    /**
     * Holds every request subscription; onDestroy disposes them so no callback runs against a
     * destroyed service.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        // This counter lives in the companion object, so it is shared by every instance of the
        // service in the process; onCreate resets it before each sync starts.
        private var retryCount = 0

        // ContextCompat picks startForegroundService on API 26 and later, so onCreate must put the
        // service in the foreground promptly.
        fun start(context: Context) {
            val service = Intent(context, SyncForegroundService::class.java)
            ContextCompat.startForegroundService(context, service)
        }
    }

    /**
     * Ongoing notification shown while the sync runs; setLocalOnly keeps it off bridged devices,
     * and no wearable variant is offered.
     */
    class SyncNotification(context: Context) : BaseNotification(context, NotificationBarChannel.SYNC_NOTIFICATION) {
        override fun buildNotification(): Notification = notificationBuilder.apply {
            setContentTitle(context.getString(R.string.sync_update_foreground_title))
            setContentText(context.getString(R.string.sync_update_foreground_content))
            setSmallIcon(R.drawable.ic_notification_service_on)
            setLocalOnly(true)
            setOngoing(true)
        }.build()
        override fun getWearableNotification(): NotificationWear? = null
        override fun getTag(): String {
            return "SYNC_APP"
        }
    }

    override val notificationId = 8

    override fun onBind(intent: Intent?): IBinder? {
        Timber.tag(tag).i("onBind: %s", intent)
        return null
    }

    override fun onCreate() {
        component.inject(this)
        super.onCreate()
        // Entered before any token check, so even the early-stop path below has met the foreground
        // requirement of start.
        startForegroundWith(SyncNotification(this))
        Timber.i("Process of sync data will start foreground service")
        retryCount = 0
        // refreshToken returns Unit, so the run branch is taken only when getToken returns null;
        // an empty token still starts a refresh.
        shrPrefCircle.getToken()?.let { refreshToken() } ?: run {
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand")
        startForegroundWith(SyncNotification(this))
        // The system will not recreate this service after killing it; a new sync needs another
        // call to start.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun refreshToken() {
        // The refresh token is read from the legacy store or the Go store, whichever
        // hasLegacyToken selects.
        val refreshToken = if (shrPrefCircle.hasLegacyToken) {
            shrPrefCircle.getCircleMediaValue("refreshToken")
        } else {
            shrPrefCircle.getCircleMediaGoValue("refreshToken")
        }
        // A missing refresh token becomes a failed Single instead of a throw, so it reaches
        // handleError and counts against retries like a network error.
        val refreshRequest: Single<CircleTokensResult> = if (refreshToken.isNullOrEmpty()) {
            Timber.w("Refresh token of Circle is null or empty")
            Single.error(RepositoryException(ErrorType.CLIENT_ERROR))
        } else {
            upgradeService.refreshTokenCircle(refreshToken)
        }
        disposables.add(refreshRequest
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->
                // Both tokens are needed; otherwise the response is dropped
                val validResponse = if (response.accessToken.isNullOrEmpty() || response.refreshToken.isNullOrEmpty()) {
                    Timber.w("Data of refresh token are wrong")
                    handleError(RepositoryException(ErrorType.CLIENT_ERROR))
                    null
                } else {
                    response
                }
                validResponse?.let {
                    // The new pair is written before authentication because the next step reads
                    // the access token back through getToken.
                    shrPrefCircle.putValue("token", it.accessToken!!)
                    shrPrefCircle.putValue("refreshToken", it.refreshToken!!)

                    shrPrefCircle.getToken()?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        disposables.add(upgradeService.authenticateCircle(TokenCredential("Circle", it))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({
                                shrPrefCircle.apply {
                                    saveToken(it.token)
                                    saveMemberRole(it.memberRole)
                                    saveUserId(it.userId)
                                    saveProfileId(it.profileId)
                                    saveProfileName(it.profileName)
                                    saveUserEmail(it.userEmail)
                                    // The phone number follows the same legacy/Go split used when
                                    // reading the refresh token.
                                    if (hasLegacyToken) {
                                        setCirclePhoneNoNotClean(it.phoneNumber)
                                    } else {
                                        setCircleGoPhoneNoNotClean(it.phoneNumber)
                                    }
                                    it.rateApplicationFlow?.let {
                                        saveRateApplicationFlow(it)
                                    }
                                }
                                // Runs after the saves above, so both Circle stores are cleared
                                // only once authentication has succeeded.
                                finishSync()
                            }, {
                                handleError(it)
                            }))
                    } ?: run {
                        Timber.w("No valid token from Circle")
                        handleError(RepositoryException(ErrorType.CLIENT_ERROR))
                    }
                }
            }, {
                handleError(it)
            }))
    }

    /**
     * Decides what a failure does: stop with the preferences kept, retry the refresh, or finish
     * with them cleared.
     */
    internal fun handleError(cause: Throwable) {
        // Only the error type with ordinal 1 leaves the Circle preferences in place
        if (cause.toErrorType().ordinal == 1) {
            Timber.e("Error when sync operation(SharedPreferences not cleared) $cause")
            stopSelf()
            eventBus.g(SyncEvent("SYNC_DONE", cause.toErrorType()))
        } else {
            // retryCount starts at 0 in onCreate. The first failure retries and sets it to 1, the
            // second retries and sets it to 2, and the third calls finishSync, so at most three
            // refresh attempts run.
            if (retryCount < 2) {
                refreshToken()
                retryCount++
            } else {
                finishSync()
            }
            Timber.e("Error when sync operation $cause")
        }
    }

    internal fun finishSync() {
        shrPrefCircle.apply {
            // apply commits to memory at once and writes to disk in the background, so the cleared
            // state is visible before stopSelf.
            circleMediaPrefs.edit().clear().apply()
            circleMediaGoPrefs.edit().clear().apply()
        }
        Timber.i("Circle SharedPreferences have been cleaned")
        stopSelf()
        // This event carries no error type, unlike the one sent from handleError.
        eventBus.g(SyncEvent("SYNC_DONE"))
    }
}
