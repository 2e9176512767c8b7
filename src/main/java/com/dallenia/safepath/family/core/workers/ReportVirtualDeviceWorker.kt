/*
 * Reports this device to the home base service as a virtual device. The call uses the client name
 * resource, the circle device id and the stored circle secret, and completion becomes a success
 * result. enqueueReport starts the worker as one-time work that needs a connected network. An
 * error from the report comes out as an error of the returned Single.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import android.content.res.Resources
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.family.client.core.main.R
import app.device.settings.CircleSettings
import app.device.settings.DeviceSettings
import app.client.factory.HomebaseRepository
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReportVirtualDeviceWorker(appContext: Context, workerParameters: WorkerParameters)
    : BaseSessionRxWorker(appContext, workerParameters) {

    @Inject lateinit var homeBaseService: HomebaseRepository
    @Inject lateinit var appResources: Resources

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectReportVirtualDevice(this)
        return homeBaseService.reportVirtualDevice(
                appResources.getString(R.string.home_base_client_name),
                CircleSettings.getCircleDeviceId(),
                DeviceSettings.prefs.getString("PREFS_CIRCLE_SECRET", "")!!
        )
                .doOnComplete(ReportVirtualDeviceLogger)
                .toSingle { Result.success() }
    }

    companion object {
        fun enqueueReport(context: Context) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val workRequest = OneTimeWorkRequestBuilder<ReportVirtualDeviceWorker>()
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                    .setInputData(workDataOf("WORKER_TYPE_KEY" to "WORKER_TYPE_UNIQUE"))
                    .setConstraints(constraints)
                    .build()

            // KEEP leaves any pending or running work with this name in place and drops the new
            // request, so repeated calls don't queue extra reports.
            WorkManager.getInstance(context).enqueueUniqueWork("report_virtual_device_worker_tag", ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
