/*
 * Forwards each emitted value to the activity's onAuthSuccess after casting it to
 * AuthenticationResult; the password screen uses it as its success callback.
 */
package app.settings

import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import io.reactivex.functions.Consumer

class AuthResultConsumer<T>(private val activity: BasePasswordValidationActivity) : Consumer<T> {
    override fun accept(authenticationResult: T) {
        activity.onAuthSuccess(authenticationResult as AuthenticationResult)

    }
}
