/*
 * Writes either the account's email or its phone number into the settings screen's email text
 * view, chosen by the client configuration's username type on each emitted Account.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.UsernameType
import io.reactivex.functions.Consumer

class AccountEmailBinder(val activity: AccountSettingsActivity) : Consumer<Account> {

    override fun accept(account: Account) {
        val configuration = activity.clientConfigurationService.get()
        // A null usernameType writes nothing, so the view keeps its previous text.
        configuration.general.usernameType?.let {
            if (it == UsernameType.EMAIL) {
                activity.binding.accountEmailTextView.text = account.email
            } else {
                // Any type other than EMAIL shows the phone number; a null number sets null text.
                activity.binding.accountEmailTextView.text = account.phoneNumber?.toString()
            }
        }
    }

}
