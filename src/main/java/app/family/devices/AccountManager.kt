/*
 * Keeps the cached account in step with the account API. Reads come from the CRUD repository,
 * while export, patch, subscription cancellation and history deletion go to the server, and their
 * failures become RepositoryException. A successful patch reply is merged with the cached devices
 * and profiles and saved back, and AccountRefreshLogger then posts ACCOUNT_REFRESHED. logout,
 * which refreshAccount also returns, runs a fixed chain: clear the cache, refresh devices and
 * profiles, store a derived driver id and refresh user properties per account, then post events,
 * reconcile driving and update geofences.
 */
package app.family.devices

import androidx.core.util.Pair
import app.analytics.userprops.UserPropertiesRefresher
import app.network.api.error.ErrorType
import app.events.GeofenceManager
import api.AccountApi
import app.family.repository.impl.CrudRepository
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.drive.DriveManager
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import app.helpers.Helpers
import app.util.DateFormatter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Fields are set once in the constructor; the nested handler reaches get() and accountRepository
 * through its manager reference.
 */
class AccountManager : AccountRepository {
    val accountApi: AccountApi
    val accountRepository: CrudRepository<Any?, Account>
    val deviceService: DeviceRepository
    val driveManager: DriveManager
    val eventBus: b3.d.a.c
    val geofenceRequester: GeofenceManager
    val profileService: ProfileRepository
    val userPropertiesService: UserPropertiesRefresher

    constructor(
        accountRepository: CrudRepository<Any?, Account>,
        deviceService: DeviceRepository,
        eventBus: b3.d.a.c,
        userPropertiesService: UserPropertiesRefresher,
        profileService: ProfileRepository,
        driveManager: DriveManager,
        accountApi: AccountApi,
        geofenceRequester: GeofenceManager
    ) : super() {
        this.accountRepository = accountRepository
        this.profileService = profileService
        this.deviceService = deviceService
        this.eventBus = eventBus
        this.userPropertiesService = userPropertiesService
        this.driveManager = driveManager
        this.accountApi = accountApi
        this.geofenceRequester = geofenceRequester
    }

    /**
     * Successful exports are rebuilt as success responses over the same raw response. Any error in
     * the chain is logged and replaced by a RepositoryException built from the throwable.
     */
    override fun getAccountSettings(): Single<Response<ResponseBody>> {
        return accountApi.exportAccount().map(Function<Response<ResponseBody>, Response<ResponseBody>> { response ->
                // The body is handed on under the callers' ResponseBody type; an error body stays as it is.
                if (response.isSuccessful) Response.success(response.body(), response.raw())
                    else Response.error<ResponseBody>(response.errorBody()!!, response.raw())
            }).onErrorResumeNext(Function<Throwable, Single<Response<ResponseBody>>> {timber.log.Timber.w(it);
                Single.error<Response<ResponseBody>>(RepositoryException(
                    DateFormatter.errorFromThrowable(
                        it
                    )
                ))
            })
    }

    /**
     * The patch is sent only when first is true (a null flag counts as false) and second holds the
     * patch text, which goes out with media type application/json-patch+json. Otherwise nothing is
     * sent and the Maybe completes empty, so callers must handle completion without an account.
     */
    override fun authenticate(udid: String, diffPair: s2.j.l.c<Boolean, String>): Maybe<Account> {
        val patch = diffPair.second
        if (diffPair.first == true && patch != null) {
            val body: RequestBody =
                patch.toRequestBody("application/json-patch+json".toMediaType())
            return accountApi.updateAccount(udid, body)
                .flatMapMaybe(AccountRefreshHandler(this))
        }
        timber.log.Timber.d("udid:%s|patch doesn't have any differences.", *arrayOf<Any>(udid))
        return Maybe.empty()
    }

    /**
     * A successful reply with a body is merged and saved, a successful reply without a body
     * becomes UNKNOWN_ERROR, and a non-success status becomes an error built from the response.
     */
    class AccountRefreshHandler(val manager: AccountManager) : Function<Response<Account>, MaybeSource<Account>> {
        override fun apply(patchResponse: Response<Account>): MaybeSource<Account> {
            if (patchResponse.isSuccessful) {
                return patchResponse.body()?.let { account: Account ->
                    val accountCache: Account? = manager.get().blockingFirst()
                    account.setDevices(accountCache?.getDevices())
                    val accountCache2: Account? = manager.get().blockingFirst()
                    account.setProfiles(accountCache2?.getProfiles())
                    timber.log.Timber.e("AccountServiceKT: patch OK")
                    // Each saved account triggers AccountRefreshLogger, which posts
                    // ACCOUNT_REFRESHED.
                    manager.accountRepository.save(account)
                        .doOnSuccess(AccountRefreshLogger<Account>(this))
                } ?: run {
                    val exception: RepositoryException =
                        RepositoryException(ErrorType.UNKNOWN_ERROR)
                    timber.log.Timber.e(exception)
                    Maybe.error<Account>(exception)
                }
            } else {
                val exception: RepositoryException =
                    RepositoryException(DateFormatter.errorFromResponse(patchResponse))
                return Helpers.errorResultG(timber.log.Timber.asTree(), exception, exception) as MaybeSource<Account>
            }
        }
    }

    /**
     * A non-success status becomes a RepositoryException from the response; anything that fails
     * the chain, network errors included, is logged and rethrown as a RepositoryException built
     * from the throwable.
     */
    override fun deactivateAccount(): Completable {
        return accountApi.deleteSubscription()
            .flatMapCompletable(Function<Response<Void>, CompletableSource> {
                if (it.isSuccessful) {
                    return@Function Completable.complete()
                } else {
                    val exception: RepositoryException =
                        RepositoryException(DateFormatter.errorFromResponse(it))
                    return@Function Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception)
                }
            }).onErrorResumeNext(object : Function<Throwable, CompletableSource> {
                override fun apply(throwable: Throwable): CompletableSource {
                    timber.log.Timber.w(throwable)
                    return Completable.error(
                        RepositoryException(
                            DateFormatter.errorFromThrowable(
                                throwable
                            )
                        )
                    )
                }
            })
    }

    /**
     * Reads the cached accounts with a null key; isAccountActive and logout both read through this
     * stream.
     */
    override fun get(): Flowable<Account> {
        return accountRepository.get(null)
    }

    /**
     * Folds every account into one flag that starts at true: an account with data and internet
     * disabled makes it false, an account without data leaves it unchanged. An empty stream or any
     * error yields true. Example: accounts with internet enabled, then disabled, give true && true
     * = true, then true && false = false.
     */
    override fun isAccountActive(): Single<Boolean> {
            return get()
                .reduce(
                    true,
                    object : BiFunction<Boolean, Account, Boolean> {
                        override fun apply(
                            previous: Boolean,
                            account: Account
                        ): Boolean {
                            return previous
                                    && ((account.data == null) || account.data.isInternetEnabled)
                        }
                    }).onErrorReturnItem(true)
        }

    /**
     * Each step starts only when the previous one completes, so get() reads the repository after
     * the clear and both refreshes. If any step fails, the doOnComplete block is skipped and no
     * events are posted.
     */
    override fun logout(): Completable {
        return accountRepository.clearAll()
            .andThen(deviceService.refreshAllDevices())
            .andThen(profileService.refresh())
            .andThen(
                get()
                    .flatMapCompletable(object : Function<Account, CompletableSource> {
                        override fun apply(account: Account): CompletableSource {
                            val id: String = account.getId()
                            // The driver id is the SHA-256 hex digest of the own udid followed by the account id
                            var sha256: String? = null
                            // If hashing throws, sha256 stays null and that null is still passed
                            // to putStringPreference under SP_DRIVER_ID.
                            try {
                                val messageDigest: MessageDigest? =
                                    MessageDigest.getInstance("SHA-256")
                                messageDigest?.reset()
                                sha256 =
                                    DeviceUtils.toHexString(
                                        messageDigest?.digest(
                                            (driveManager.ownUdid + id).toByteArray(Charsets.UTF_8)
                                        )
                                    )
                            } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                                timber.log.Timber.e(noSuchAlgorithmException)
                            } catch (exception: Exception) {
                                timber.log.Timber.e(exception)
                            }
                            Helpers.putStringPreference(
                                driveManager.sharedPreferences,
                                "SP_DRIVER_ID",
                                sha256
                            )
                            // One user-properties refresh runs per emitted account, and
                            // flatMapCompletable waits for all of them before the chain goes on.
                            return userPropertiesService.refreshUserProperties(account)
                        }
                    })
            )
            .doOnComplete(Action {
                Helpers.dispatchAction("ACCOUNT_REFRESHED", eventBus)
                Helpers.dispatchAction("SAFEZONES_REFRESHED", eventBus)
                // Driving is set up only when allowed and not yet set up, and torn down only when
                // not allowed but still set up; in the other two cases it is left as it is.
                if (driveManager.isDriveAllowed() && !driveManager.isSetup()) {
                    driveManager.setup()
                } else if (!driveManager.isDriveAllowed() && driveManager.isSetup()) {
                    driveManager.teardown()
                }
                geofenceRequester.updateGeofences(false)
            })
    }

    override fun refreshAccount(): Completable {
        // The same refresh of account, devices, profiles and driving as after sign-in.
        return logout()
    }

    override fun deleteAccount(): Completable {
        // Deletes the location history. Error handling matches deactivateAccount and ends in a
        // RepositoryException.
        return accountApi.deleteHistory()
            .flatMapCompletable(Function<Response<Void>, CompletableSource> {
                if (it.isSuccessful) {
                    return@Function Completable.complete()
                } else {
                    val exception: RepositoryException =
                        RepositoryException(DateFormatter.errorFromResponse(it))
                    return@Function Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception)
                }
            }).onErrorResumeNext(object : Function<Throwable, CompletableSource> {
                override fun apply(throwable: Throwable): CompletableSource {
                    timber.log.Timber.w(throwable)
                    return Completable.error(
                        RepositoryException(
                            DateFormatter.errorFromThrowable(
                                throwable
                            )
                        )
                    )
                }
            })
    }

    override fun saveAccount(account: Account): Completable {
        return accountRepository.save(account).ignoreElement()
    }

    /**
     * The account the update returns is what gets saved, so the stored copy is the updated one;
     * saveAccount drops the saved value and reports only completion or error.
     */
    override fun updateAccount(account: Account): Completable {
        return accountRepository.update(account).flatMapCompletable(Function<Account, CompletableSource> {
            saveAccount(it)
        })
    }
}
