/*
 * Runs after a DraleTor request is sent. It marks Pending in the fragment's preferences and builds
 * a bundle that describes the destination, the pickup hour band, the requester role and the pickup
 * type. It sends that bundle as a DraleTorSentSuccess event only when an event logger exists and
 * offline mode is allowed. It then finishes the activity. All values come from the fragment and
 * from the DraleTor passed in at construction.
 */
package app.draletor.location

import android.os.Bundle
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.data.model.DeviceRole
import com.dallenia.safepath.family.core.data.model.DraleTor
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import io.reactivex.functions.Action
import java.util.Calendar

class DraleTorSentAction(
    private val fragment: DraleTorRequestFragment,
    private val draleTor: DraleTor
) : Action {
    override fun run() {
        // Records Pending as the last known state under "DraleTorPreviousState".
        fragment.preferences.edit()
            .putString(
                "DraleTorPreviousState",
                DraleTorStatus.Pending.toString()
            )
            .apply()

        val bundle = Bundle()
        bundle.putString(
            "Destination",
            if (fragment.safezoneSelected) "Existing Safezone on Account" else "Other"
        )
        // With no pickupDate, the calendar keeps the current time, so an ASAP request is bucketed
        // by the hour it was sent.
        val timePart = Calendar.getInstance().apply {
            draleTor.pickupDate?.let { time = it }
        }
        val hour = timePart.get(Calendar.HOUR_OF_DAY)
        // Bands are tested in ascending order, so each band takes only the hours not caught by an
        // earlier one. For example, hour 5 fails <4 and passes <6, giving Dawn; hours 19 to 23
        // fall to Night.
        bundle.putString(
            "PickUpTime",
            when {
                hour < 4 -> "Midnight 12-4 am"
                hour < 6 -> "Dawn 4-6 am"
                hour < 9 -> "Morning 6-9 am"
                hour < 12 -> "Mid-morning 9-12 pm"
                hour < 16 -> "Afternoon 12-4 pm"
                hour < 19 -> "Evening 4-7 pm"
                else -> "Night 7-12 am"
            }
        )
        // Uses an identity check against CHILD, so every other role is reported as adult.
        bundle.putString(
            "ProfileType",
            if (draleTor.requester.role === DeviceRole.CHILD) "child" else "adult"
        )
        bundle.putString(
            "PickUpType",
            if (draleTor.pickupDate == null) "Default ASAP" else "Custom"
        )

        val analytics = fragment.analytics
        analytics.ensureInitialized()
        val eventLogger = analytics.eventLogger
        if (eventLogger != null) {
            // Assumes the tracker's logger is a FirebaseEventLogger; any other type throws
            // ClassCastException.
            val firebaseEventLogger = eventLogger as FirebaseEventLogger
            if (firebaseEventLogger.settings.isOfflineModeAllowed()) {
                firebaseEventLogger.firebaseAnalytics.a.d(null, "DraleTorSentSuccess", bundle, false, true, null)
                // Parameters are echoed to the debug log only when the device setting enables
                // analytics event logging.
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "DraleTorSentSuccess")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d(
                            "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                            "DraleTorSentSuccess",
                            key,
                            bundle.get(key)
                        )
                    }
                }
            }
        }
        // Finishes whether or not the event was sent.
        fragment.activity?.finish()
    }
}
