package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential
import u2.d.e0.i

class OtpCodeMapper<T, R>(private val otpCredential: OtpCredential) : i<T, R> {
    /**
     * Ignores its input and always returns the captured credential's code, cast unchecked to R.
     */
    override fun apply(type: T & Any): R = otpCredential.getCode() as R
}
