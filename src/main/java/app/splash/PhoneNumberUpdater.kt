/*
 * Consumes a logout response, which it ignores, and submits a phone number taken from the stored
 * ID token for update. The token's ent claim is parsed as ASDKEntDetails, and its accounts and
 * their lines are scanned in order. The first line whose r is "D" supplies phnum. The update is
 * subscribed on the default dispatcher and observed on the IO one, and its disposable joins the
 * activity's disposables. Completion goes to PhoneUpdateCompleteAction, which continues with the
 * sync event, and errors go to AccountUpdateErrorHandler.
 */
package app.splash

import auth.feature.AuthToken
import app.auth.model2.LogoutResponse
import app.sync.SyncEvent
import com.auth0.android.jwt.JWT
import com.valsaro.familycontrols.TmobileSplashActivity
import com.valsaro.familycontrols.data.model.asdktokendetails.ASDKEntDetails
import io.reactivex.functions.Consumer

class PhoneNumberUpdater<T: LogoutResponse>(
    val activity: TmobileSplashActivity,
    val tokenProvider:AuthToken?,
    val accountCleaner: SyncEvent) : Consumer<T> {

    override fun accept(logoutResponse: T) {
        val idToken: String? = tokenProvider?.getFirstIdToken()?.get("id_token.basic")
        // Only whether a token exists is logged, never the token itself.
        timber.log.Timber.i("idToken to update phone number: ${if (idToken != null) "[redacted]" else null}")
        // Stays null when there is no token, ent details, account list or matching line; null is
        // still passed to updatePhoneNumber.
        var phoneNumber: String? = null
        if (idToken != null) {
            val claimsParser = JWT(idToken)
            val parser = claimsParser.getClaim("ent")
            val entDetails = parser.asObject(ASDKEntDetails::class.java)
            if (entDetails != null) {
                val accounts = entDetails.acct
                if (accounts != null) {
                    // the first line with role "D" carries the phone number to update
                    L1@for (acct1 in accounts) {
                        val lines = acct1.lines
                        if (lines != null) {
                            for (lines1 in lines) {
                                if ("D" == lines1.r) {
                                    phoneNumber = lines1.phnum
                                    break@L1
                                }
                            }
                        }
                    }
                }
            }
        }

        // update the phone number, then continue with the sync event
        activity.disposables.add(
            activity.updatePhoneNumberASDKHelper.updatePhoneNumber(phoneNumber)
                .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .observeOn(activity.schedulerProvider.ioDispatcher())
                .subscribe(
                    PhoneUpdateCompleteAction(activity, accountCleaner),
                    AccountUpdateErrorHandler(activity)
                )
        )
        // This is logged as soon as the update is subscribed, before it completes.
        timber.log.Timber.i("Clear and Logout account success")

    }

}
