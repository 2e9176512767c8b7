package app.debug.environment

import app.asdk.core.AsdkImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import java.util.concurrent.Callable

class EnvironmentChangeCallable(
            private val activity: TmobileDebugActivity,
            private val environment: Environment
    ) : Callable<Unit> {
        override fun call() {
            AsdkImpl.instance.also {
                (it as AsdkImpl).context = activity
                AsdkImpl.setEnvironment(environment)
            }
        }
    }
