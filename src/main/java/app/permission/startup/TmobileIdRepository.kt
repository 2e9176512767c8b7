/*
 * Tracks whether the current profile is linked: that is, whether the account's extras JSON, read
 * as TmobileAccountExtras, holds an entry with that profile's id and a non-empty tmobileId.
 * isTmobileLinked also requires a phone number on the account that tmobileAccountService returns.
 * linkTmobileId appends an entry and patches the account through accountService.authenticate. Both
 * methods read the profile synchronously and fetch the account with a blocking call.
 */
package app.permission.startup

import app.family.devices.AccountRepository
import app.family.devices.ProfileRepository
import app.network.api.error.ErrorType
import app.ui.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.data.model.TmobileAccountExtras
import com.valsaro.familycontrols.data.model.TmobileProfileData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable

class TmobileIdRepository(val overrideProfileService: app.di.engine.ProfileRepository,
                          private val profileService: ProfileRepository,
                          private val tmobileAccountService: app.di.engine.AccountRepository,
                          private val accountService: AccountRepository,
                          private val gson: Gson) {

    fun isTmobileLinked(): Single<Boolean> {
        val profile = profileService.get()
        val id = profile?.id

        // Without a profile or profile id, the result is false and no account is fetched.
        if (id == null) {
            return Single.just(false)
        }

        // getAccount() blocks the calling thread before the Single is built. Its id is used to
        // look up the account whose phoneNumber and extras are checked.
        return tmobileAccountService.getAccount(getAccount().id)
                .flatMap { account ->
                    Single.just(
                            account.phoneNumber != null && hasTmobileId(account.extras, id)
                    )
                }
    }

    fun linkTmobileId(jwtToken: String?): Completable {
        val profile = profileService.get()
        val id = profile?.id
        val account = getAccount()
        // A missing token or profile id does not throw. It falls through to the error Completable
        // carrying UNKNOWN_ERROR.
        if (jwtToken != null && id != null) {
            // If a non-empty entry already exists for this profile, the call completes without
            // writing, even when the new token differs.
            if (hasTmobileId(account.extras, id)) {
                timber.log.Timber.i("TmobileId is already updated")

                return CompletableEmpty.INSTANCE
            }

            val profileId = id
            var accountExtras = gson.fromJson(account.extras, TmobileAccountExtras::class.java)

            // Normalizes absent extras or an absent profiles list so the append below always has a
            // list to extend.
            if (accountExtras == null) {
                accountExtras = TmobileAccountExtras(mutableListOf())
            } else if (accountExtras.profiles == null) {
                accountExtras.profiles = mutableListOf()
            }

            // A new list is built by appending. Example: [(5, "")] with id 5 fails hasTmobileId
            // and becomes [(5, ""), (5, token)].
            accountExtras.profiles = accountExtras.profiles.orEmpty() + TmobileProfileData(profileId, jwtToken)

            val jsonElement = gson.toJsonTree(accountExtras)

            account.extras = jsonElement.asJsonObject

            // A second blocking getAccount() call supplies the other side of the patch.
            return accountService.authenticate(
                             account.id,
                             DeviceUtils.createJsonPatch(account, getAccount())
                     ).run {
                MaybeIgnoreElementCompletable(this)
            }
        }

        timber.log.Timber.e("TmobileId is null")

        return CompletableError(RepositoryException(ErrorType.UNKNOWN_ERROR))
    }

    private fun hasTmobileId(extras: JsonObject, profileId: Long): Boolean {
        // Returns true on the first entry whose id matches and whose tmobileId is non-empty. Empty
        // or missing profiles give false.
        val profiles = gson.fromJson(extras, TmobileAccountExtras::class.java)?.profiles

        if (profiles?.isNotEmpty() == true) {
            for (profileData: TmobileProfileData in profiles) {
                if (profileData.id == profileId) {
                    val tmobileId = profileData.tmobileId
                    if (tmobileId?.isNotEmpty() == true) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun getAccount(): Account {
        // blockingSingle throws if get() completes empty or emits more than one account.
        return accountService.get().blockingSingle()
    }
}
