/*
 * Ignores the value it receives and always returns the code of the credential given at
 * construction.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential
import io.reactivex.functions.Function

class OtpCodeMapper<T, R>(private val otpCredential: OtpCredential) : Function<T, R> {
    override fun apply(type: T & Any): R = otpCredential.getCode() as R
}
