/*
 * Second verification pass used by verifyJwtSignature's retry. After the verification config call
 * emits (an empty string if it failed), it rereads the stored key for the response's kid and
 * checks the signature again when a key is found.
 */
package app.config2

import android.content.Context
import app.helpers.Helpers
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import io.reactivex.functions.Consumer

class JwtVerificationConsumer(
    private val context: Context,
    private val configResponse2: String,
    private val configResponse3: String
) : Consumer<String> {

    @Throws(ASDKException::class)
    override fun accept(s: String) {
        timber.log.Timber.v(Helpers.concatStrings("makeVerificationCall", s))
        val pk = ConfigAgent.readStoredPublicKey(context, configResponse2)
        if (pk.length != 0) {
            ConfigAgent.verifyJwtSignature(context, pk, configResponse3, configResponse2)
        }
    }
}
