/*
 * Each time a network becomes available while the user is signed in, this schedules a single
 * report of the virtual device through WorkManager.
 */
package app.receiver

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker
import java.util.concurrent.TimeUnit

class VirtualDeviceReportCallback(private val context: Context): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Requires both a stored token and completed login.
        if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
            && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            timber.log.Timber.i("Scheduled ReportVirtualDeviceWorker from networkCallback")
            val networkConstraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Retries back off exponentially from 10 seconds, and the worker gets a type flag as
            // its input.
            val workRequest = OneTimeWorkRequest.Builder(ReportVirtualDeviceWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE").build())
                .setConstraints(networkConstraint).build()
            // KEEP leaves a request already queued or running under this name in place, so
            // repeated network events add no duplicates.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("report_virtual_device_worker_tag", ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
