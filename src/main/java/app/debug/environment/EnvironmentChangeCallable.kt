/*
 * Switches the AsdkImpl singleton to the given environment when called, as the body of the Single
 * built in ApplyEnvironmentClickListener.
 */
package app.debug.environment

import app.asdk.core.AsdkImpl
import app.environment.Environment2
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import java.util.concurrent.Callable

class EnvironmentChangeCallable(
            private val activity: TmobileDebugActivity,
            private val environment: Environment2
    ) : Callable<Unit> {
        override fun call() {
            AsdkImpl.getInstance().also {
                (it as AsdkImpl).context = activity
                AsdkImpl.setEnvironment(environment)
            }
        }
    }
