/*
 * Runs when the verification config arrives for a pending config response. If the response held in
 * configResponseRef is non-null and non-empty, it looks up the stored key for configResponse2's
 * JWT and, when one exists, verifies the signature through ConfigAgent. A missing key ends the
 * call without verification.
 */
package app.config2

import app.helpers.Helpers
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer

class ConfigVerificationConsumer(
    private val owner: ConfigResponseHandler,
    private val configResponseRef: Ref.ObjectRef<Any?>,
    private val configResponse2: String
) : Consumer<String?> {

    @Throws(ASDKException::class)
    override fun accept(verificationConfig: String?) {
        timber.log.Timber.v(Helpers.concatStrings("makeVerificationCall", verificationConfig))
        val configResponse3 = configResponseRef.element as String?
        if (configResponse3 != null && configResponse3.length != 0) {
            val pk = ConfigAgent.readStoredPublicKey(owner.callbackWrapper.context, configResponse2)
            if (pk.length != 0) {
                val configResponse4 = configResponseRef.element as String
                ConfigAgent.verifyJwtSignature(owner.callbackWrapper.context, pk, configResponse4, configResponse2)
            }
        }
    }
}
