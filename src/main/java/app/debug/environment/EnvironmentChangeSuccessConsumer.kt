/*
 * Runs after a successful environment switch. It shows the new environment as the activity's
 * title, stores its toString() value in the private shared_configuration preferences under
 * PREFS_DEBUG_ASDK_ENVIRONMENT, and shows a confirmation toast.
 */
package app.debug.environment

import android.content.Context
import android.widget.Toast
import app.resources.BaseApplication
import app.environment.Environment2
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import io.reactivex.functions.Consumer

class EnvironmentChangeSuccessConsumer(
            private val activity: TmobileDebugActivity,
            private val environment: Environment2
    ) : Consumer<Unit> {
        override fun accept(t: Unit) {
            activity.binding.titleText.text = environment.toString()
            synchronized(EnvironmentLock()) {
                // apply() queues the preference write asynchronously and reports no failure to
                // this code.
                BaseApplication.instance
                        .getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                        .edit()
                        .putString("PREFS_DEBUG_ASDK_ENVIRONMENT", environment.toString())
                        .apply()
            }
            Toast.makeText(activity, "ASDK Environment changed", Toast.LENGTH_SHORT).show()
        }
    }
