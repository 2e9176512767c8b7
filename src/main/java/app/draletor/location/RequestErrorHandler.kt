/*
 * Uses the fragment's analytics tracker and selected device. The event goes out only when an event
 * logger exists and offline mode is allowed, and its parameters are echoed to the debug log only
 * when the device setting enables that. The not-available message is looked up whether or not the
 * event was sent.
 */
package app.draletor.location

import android.os.Bundle
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import app.resources.StringResources
import io.reactivex.functions.Consumer

/**
 * On a failed send: logs a "DraleTorError" event with the error type, then shows the
 * driver-not-available message.
 */
class RequestErrorHandler(private val fragment: DraleTorRequestFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        val bundle = Bundle()
        // The ErrorType value is the string form of what the helper returns for t, which may be
        // null.
        bundle.putString("ErrorType", b.l.e.x.h.k0(t).toString())
        val analytics = fragment.analytics
        analytics.ensureInitialized()
        val eventLogger = analytics.eventLogger
        if (eventLogger != null) {
            // Assumes the logger is a FirebaseEventLogger; any other type throws
            // ClassCastException.
            val firebaseEventLogger = eventLogger as FirebaseEventLogger
            if (firebaseEventLogger.settings.isOfflineModeAllowed()) {
                firebaseEventLogger.firebaseAnalytics.a.d(null, "DraleTorError", bundle, false, true, null)
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "DraleTorError")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d(
                            "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                            "DraleTorError",
                            key,
                            bundle.get(key)
                        )
                    }
                }
            }
        }
        timber.log.Timber.i("Error sending Pick Me Up request")
        // The selected device's name is the format argument and is null when no device is
        // selected.
        fragment.findItemByName(
            fragment.getString(StringResources.pick_me_up_driver_not_available, fragment.selectedDevice?.name)
        )
    }
}
