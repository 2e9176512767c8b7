/*
 * Handles the sign-in return button on the error screen: when the launching intent carries
 * EXTRA_PARAMETERS it logs a SignInReturnBtn analytics event with the error description, and it
 * then finishes the activity in every case.
 */
package error.ui

import android.os.Bundle
import android.view.View
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import com.valsaro.familycontrols.activity.error.TmobileErrorActivity

class ErrorSignInReturnClickListener(val activity: TmobileErrorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without an intent or without EXTRA_PARAMETERS, no event is built; the description goes
        // under the key value and is null if that extra is absent.
        if (activity.intent != null && activity.intent.hasExtra("EXTRA_PARAMETERS")) {
            val eventParams = Bundle()
            eventParams.putString("value", activity.intent.getStringExtra("EXTRA_ERROR_DESCRIPTION"))

            val analytics = activity.analytics
            // The delegate is read only after refreshDelegate, and when it is null no event is
            // sent.
            analytics.refreshDelegate()
            val delegate = analytics.delegate
            if (delegate != null) {
                val logger = delegate as FirebaseEventLogger
                // The event is sent only when the logger's settings allow offline mode.
                if (logger.settings.isOfflineModeAllowed()) {
                    // sends the event to Firebase Analytics
                    logger.firebaseAnalytics.a.d(null, "SignInReturnBtn", eventParams, false, true, null)
                    // When analytics event logging is on in DeviceSettings, the event name and
                    // then each parameter are echoed to the debug log, here one line for value.
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "SignInReturnBtn")
                        for (key in eventParams.keySet()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "SignInReturnBtn", key, eventParams.get(key))
                        }
                    }
                }
            }
        }
        // This runs whether or not the event was logged, so the button always closes the screen.
        activity.finish()
    }
}
