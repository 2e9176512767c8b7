/*
 * Sign-up error path. It records a SignUpError analytics event, then passes the mapped error type
 * to the activity's handleRegistrationError. A value that is not a Throwable fails at the cast.
 */
package app.di.provider4

import app.network.api.error.ErrorTypeMapper
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Consumer

internal class SignUpErrorConsumer<T>(private val activity: TmobilePrivacyStatementActivity) : Consumer<T> {

    override fun accept(it: T) {
        it as Throwable
        activity.analytics.logEvent("SignUpError")
        activity.handleRegistrationError(ErrorTypeMapper.errorTypeOf(it))
    }
}
