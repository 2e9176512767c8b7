/*
 * Completes a successful Home Base provisioning in three steps. It logs a profile-created
 * analytics event, opens the connect-success screen with the provisioned identifiers, and queues a
 * one-time background report of the virtual device. Each call runs these steps in that order, so
 * the report is queued only after the next screen has been started.
 */
package app.homebase

import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.R
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker
import java.util.concurrent.TimeUnit

class ProvisionHomeBaseHandler(private val activity: HomeBaseFindActivity) : (ProvisionBundle) -> Unit {
    override fun invoke(bundle: ProvisionBundle) {
        timber.log.Timber.d("Provisioned Home Base successfully.")
        // Event parameters: only ProfileType is set, so the debug loop below logs a single
        // parameter line.
        val params = Bundle()
        params.putString("ProfileType", "Home Base")
        val analytics = activity.analytics
        // The delegate is matched to the settings before eventLogger is read, so the logger is
        // fetched only after that.
        analytics.refreshDelegate()
        val eventLogger = analytics.eventLogger
        // records the profile creation event when analytics is enabled
        if (eventLogger != null) {
            // A non-null logger must be a FirebaseEventLogger, otherwise this cast throws
            // ClassCastException.
            val firebaseLogger = eventLogger as FirebaseEventLogger
            // The event is sent only when the logger's settings allow offline mode; otherwise
            // nothing is recorded.
            if (firebaseLogger.settings.isOfflineModeAllowed()) {
                firebaseLogger.firebaseAnalytics.a.d(null, "ProfileCreatedSuccess", params, false, true, null)
                // Extra debug tracing of the sent event and each of its parameters, done only when
                // event logging is switched on in device settings.
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ProfileCreatedSuccess")
                    for (key in params.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "ProfileCreatedSuccess", key, params.get(key))
                    }
                }
            }
        }
        // Stops any running animation on the main layout before moving on to the next screen.
        activity.binding.mainLayout.clearAnimation()
        val extras = Bundle()
        // Carries the provisioned profile id, local token and UDID to the success screen. The two
        // flags mark this as the Home Base flow and not the Wi-Fi flow.
        extras.putLong("EXTRA_PROFILE_ID", bundle.profileId)
        extras.putString("EXTRA_LOCAL_TOKEN", bundle.localToken)
        extras.putString("EXTRA_DEVICE_UDID", bundle.udid)
        extras.putBoolean("EXTRA_HOME_BASE_FLOW", true)
        extras.putBoolean("EXTRA_WIFI", false)
        activity.startActivityWithExtras(R.string.HomeBaseConnectSuccessActivity, extras, -1)
        timber.log.Timber.i("Scheduled ReportVirtualDeviceWorker from provision")
        // The worker runs only while a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Failed runs retry with exponential backoff, starting at 10,000 ms. The input data tags
        // the run with its worker type.
        val request = OneTimeWorkRequest.Builder(ReportVirtualDeviceWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE").build())
            .setConstraints(constraints)
            .build()
        // With KEEP, a request is dropped if work under this unique name is already queued or
        // running, so repeated provisioning does not stack duplicate reports.
        WorkManager.getInstance(activity)
            .enqueueUniqueWork("report_virtual_device_worker_tag",
                ExistingWorkPolicy.KEEP, request)
    }
}
