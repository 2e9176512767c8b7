package app.debug.environment

import android.content.Context
import android.widget.Toast
import com.dallenia.safepath.family.core.SafePathApplication
import com.valsaro.environmentsdk.Environment
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import io.reactivex.functions.Consumer

class EnvironmentChangeSuccessConsumer(
            private val activity: TmobileDebugActivity,
            private val environment: Environment
    ) : Consumer<Unit> {
        /**
         * Runs after a successful switch. It shows the new environment, stores its toString()
         * under PREFS_DEBUG_ASDK_ENVIRONMENT in shared_configuration, then confirms with a toast.
         */
        override fun accept(t: Unit) {
            activity.binding.currentEnvironmentTextView.text = environment.toString()
            synchronized(EnvironmentLock()) {
                SafePathApplication.getInstance()
                        .getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                        .edit()
                        .putString("PREFS_DEBUG_ASDK_ENVIRONMENT", environment.toString())
                        .apply()
            }
            Toast.makeText(activity, "ASDK Environment changed", Toast.LENGTH_SHORT).show()
        }
    }
