/*
 * Shows a short error toast on the debug activity when the environment switch fails. The throwable
 * is neither logged nor inspected.
 */
package app.debug.environment

import android.widget.Toast
import com.valsaro.familycontrols.debug.TmobileDebugActivity
import io.reactivex.functions.Consumer

class EnvironmentChangeErrorConsumer(
            private val activity: TmobileDebugActivity
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Toast.makeText(activity, "Error changing ASDK Environment", Toast.LENGTH_SHORT).show()
        }
    }
