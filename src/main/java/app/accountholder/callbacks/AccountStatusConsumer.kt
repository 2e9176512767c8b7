/*
 * Continues sign-in after the account lookup succeeds, first storing the phone number and tmobile
 * ID on the activity so later steps such as PhoneNumberUpdateAction can read them. Ordinals 0 and
 * 1 start device registration, whose completion hands off to AccountUpdateAction and whose error
 * goes to SignInErrorConsumer. Ordinal 3 opens the privacy statement as a new task, and any other
 * ordinal, or a null account or status, only logs.
 */
package app.accountholder.callbacks

import android.content.Intent
import auth.feature.AuthToken
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Consumer

/**
 * Continues the sign-in according to the status of the looked-up account.
 */
class AccountStatusConsumer(
    private val activity: TmobilePrimaryAccountHolderActivity,
    private val signInParams: SignInParams,
    private val authenticationResult: AuthenticationResult,
    private val authToken: AuthToken) : Consumer<Account?> {

    override fun accept(it: Account?) {
        val account = it
        val next1 = activity
        // The phone number is taken from the token field, not from msisdn.
        next1.phoneNumber = signInParams.token
        val authenticationResult = authenticationResult
        val authToken1 = authToken
        next1.tmobileId = authToken1.tmobileId
        val status = account?.status
        if (status != null) {
            // branches by the ordinal of the account status
            when (status.ordinal) {
                0, 1 -> {
                    val viewModel = next1.viewModel
                    // Registration runs on the default dispatcher with results on the UI thread,
                    // and the subscription is kept in the activity's disposables.
                    next1.disposables.add(viewModel.deviceService.registerDevice().subscribeOn(viewModel.schedulerProvider.defaultDispatcher()).observeOn(viewModel.schedulerProvider.ui()).subscribe(AccountUpdateAction(next1, authenticationResult), SignInErrorConsumer(next1)))
                }
                3 -> {
                    // The !! cannot fail here because status was read from a non-null account.
                    val username = account!!.username
                    val intent = Intent(next1, TmobilePrivacyStatementActivity::class.java)
                    intent.putExtra("EXTRA_USERNAME", username)
                    intent.putExtra("EXTRA_TMOBILE_ID", next1.tmobileId)
                    intent.putExtra("EXTRA_MSISDN", next1.phoneNumber)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    next1.startActivity(intent)
                }
                else -> timber.log.Timber.i("Unsupported account status.")
            }
        } else {
            timber.log.Timber.i("Unsupported account status.")
        }
    }
}
