package app.accountholder.callbacks

import android.content.Context
import app.ui.util.WearHelper
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import java.util.concurrent.Callable

/**
 * Common [Callable] implementation that starts the geofence service and runs the helper updates for the context.
 */
class GeofenceResetCallable(private val context: Context) : Callable<Unit> {

    override fun call() {
        val context = context
        GeofenceJobIntentService.enqueueRefresh(context, true)
        // Wear data is prepared before it is sent, so keep these two calls in this order.
        WearHelper.sendSessionData(context)
        WearHelper.sendAccountInfo(context)
    }
}
