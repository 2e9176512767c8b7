/*
 * Emits the verification configuration endpoint for the current environment and completes. It
 * keeps no state, so the single shared instance can serve every subscription.
 */
package app.config2

import auth.feature.AppConfig
import app.environment.EnvironmentConfig
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class VerificationConfigOnSubscribe : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val endPoint = EnvironmentConfig.getConfigValue(
            AppConfig.INSTANCE.environment,
            "API_VERIFICATION_CONFIGURATION_SERVICE"
        )
        emitter.onNext(endPoint)
        emitter.onComplete()
    }

    companion object {
        @JvmField
        val instance = VerificationConfigOnSubscribe()
    }
}
