/*
 * Sends a named analytics event carrying the app name, and declares a listener for
 * parental-control category changes. The static logAnalyticsEvent reads the tracker from the given
 * logger and initializes it before reading its delegate. The event goes out only when that
 * delegate exists and its settings enable analytics. Debug logging of the event and its parameters
 * also depends on the device logging setting. The analytics field is lateinit and must be assigned
 * before any event is logged.
 */
package app.permission.prompts

import android.os.Bundle
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.family.devices.ProfileRepository
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory

class AnalyticsEventLogger(
        val profileService: ProfileRepository,
        val activity: s2.b.k.f) {
    /**
     * Used to send events through the analytics backend.
     */
    lateinit var analytics: AnalyticsTracker

    /**
     * A delegate for processing category events.
     */
    var categoryListener: CategoryListener? = null

    companion object {
        /**
         * Lets Java callers invoke this as a static method on AnalyticsEventLogger, without going
         * through Companion.
         */
        @JvmStatic
        fun logAnalyticsEvent(
                eventLogger: AnalyticsEventLogger,
                event: String,
                nameOfApp: String) {
            // The bundle holds exactly one parameter, keyed "NameOfApp", so the debug loop below
            // prints a single parameter line.
            val bundle = Bundle().apply { putString("NameOfApp", nameOfApp) }
            // Throws UninitializedPropertyAccessException if analytics was never assigned on this
            // logger.
            val analytics = eventLogger.analytics
            // Runs before the delegate is read, so a tracker that sets up its delegate lazily is
            // ready by the next line.
            analytics.ensureInitialized()
            val provider = analytics.delegate
            // With no delegate the event is dropped silently: nothing is sent and nothing is
            // logged.
            if (provider != null) {
                // The cast assumes the delegate is a FirebaseEventLogger; any other type throws
                // ClassCastException here.
                val firebaseEventLogger = provider as FirebaseEventLogger
                // When analytics is disabled in settings, the call returns without sending or
                // logging anything.
                if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                    firebaseEventLogger.firebaseAnalytics.a.d(null, event, bundle, false, true, null)
                    // Debug output happens only after the event has been handed on, and only when
                    // device logging is enabled.
                    if (DeviceSettings.isLoggingEnabled()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", event)
                        // Logs one line per bundle key, so extra parameters added above would each
                        // appear in the output.
                        val iterator = bundle.keySet().iterator()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", event, key, bundle.get(key))
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives callbacks for a [ParentalControlCategory].
     */
    interface CategoryListener {
        fun onCategoryBlocked(category: ParentalControlCategory)

        fun onCategoryUnblocked(category: ParentalControlCategory)

        fun onCategoryChanged(category: ParentalControlCategory)

        fun onCategoryAdded(category: ParentalControlCategory)

        fun onCategoryRemoved(category: ParentalControlCategory)
    }
}
