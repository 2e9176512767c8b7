/*
 * Maps an emitted account to an authentication call. It builds a username-password credential from
 * the account's username and the captured password, then returns authService.authenticate's result
 * unchecked-cast to R.
 */
package app.settings

import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential
import io.reactivex.functions.Function

class CredentialMapper<T, R>(private val passwordViewModel: PasswordValidationViewModel, private val password: String) : Function<T, R> {
    override fun apply(account: T & Any): R {
        val credential = UsernamePasswordCredential.newInstance((account as Account).username, password)
        return passwordViewModel.authService.authenticate(credential) as R
    }

}
