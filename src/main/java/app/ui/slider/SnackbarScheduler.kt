/*
 * Holds the application, message and main-thread handler, plus an unregister action and a
 * callbacks object that both refer back to this scheduler.
 */
package app.ui.slider

import android.app.Application
import android.os.Handler
import android.os.Looper

class SnackbarScheduler(val application: Application, val snackbarMessage: String) {

    val handler = Handler(Looper.getMainLooper())
    val dismissAction: () -> Unit = UnregisterCallbacksAction(this)
    val lifecycleCallbacks = SnackbarLifecycleCallbacks(this)
}
