/*
 * Hands a successful sign-in result to h.Y0, then logs success; authenticateCircle uses the shared
 * instance in doOnSuccess. Input that is not an AuthenticationResult throws ClassCastException.
 */
package app.account.sync

import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import io.reactivex.functions.Consumer

class LoginSuccessConsumer<T : Any> : Consumer<T> {

    override fun accept(authenticationResult: T) {
        h.Y0(authenticationResult as AuthenticationResult)
        timber.log.Timber.w("Login on SafePath account done with success")
    }

    companion object {
        @JvmField
        val instance = LoginSuccessConsumer<Any>()
    }
}
