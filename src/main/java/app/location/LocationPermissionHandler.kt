/*
 * Reacts to location permission changes by adjusting broadcast receivers, enqueuing background
 * jobs, and posting or cancelling a permission notification. Every handle method calls
 * stopLocationServices, which enqueues a patch job and a geofence refresh. A plain grant registers
 * receivers through ReceiverManager, and a denial unregisters three of them. The notification is
 * posted with the instance's tag and id 1. cancelLocationNotification cancels by
 * LocationPermissionNotification.TAG and id 1, so those two tags must match for the cancel to take
 * effect.
 */
package app.location

import android.app.Notification
import android.content.Context
import android.os.Build
import app.core.ReceiverManager
import app.notification.LocationPermissionNotification
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService
import timber.log.Timber

class LocationPermissionHandler(
    val context: Context,
    val receiversManager: ReceiverManager
) {

    fun handleLocationPermissionDenied() {
        Timber.i("onLocationPermissionDenied")
        unregisterLocationReceivers()
        stopLocationServices()
    }

    fun handleLocationPermissionGranted() {
        Timber.i("onLocationPermissionGranted")
        receiversManager.registerLocationReceivers()
        stopLocationServices()
    }

    fun handleBackgroundPermissionGranted() {
        Timber.i("onBackgroundLocationPermissionGranted")
        stopLocationServices()
        cancelLocationNotification()
    }

    /**
     * Logs as a background denial. When showNotification is false, any posted notification is
     * removed; when true, a fresh one is built and posted.
     */
    fun handleBackgroundPermission(showNotification: Boolean) {
        Timber.i("onBackgroundLocationPermissionDenied")
        stopLocationServices()
        if (!showNotification) {
            cancelLocationNotification()
        } else {
            val locationNotification = LocationPermissionNotification(context)
            val notification: Notification? = locationNotification.buildNotification()
            // Notification channels exist only from API 26 (O) on, so the channel is created
            // before notify or the notification would not show there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(locationNotification.context)
                    .createNotificationChannel(locationNotification.channel)
            }
            // buildNotification may return null; the channel is still created, but nothing is
            // posted.
            if (notification != null) {
                DeviceUtils.getNotificationManager(locationNotification.context)
                    .notify(locationNotification.tag, 1, notification)
            }
        }
    }

    private fun unregisterLocationReceivers() {
        Timber.i("unregisterLocationReceivers")
        receiversManager.unregisterReceiver(receiversManager.wifiReceiver)
        receiversManager.unregisterReceiver(receiversManager.locationReceiver)
        receiversManager.unregisterReceiver(receiversManager.powerSaveReceiver)
    }

    /**
     * Enqueues two jobs rather than stopping a running service: a data patch, and a geofence
     * refresh with its flag set to true.
     */
    fun stopLocationServices() {
        PatchDataJobIntentService.enqueuePatch(context)
        GeofenceJobIntentService.enqueueRefresh(context, true)
    }

    /**
     * The id 1 must match the id used in notify above, or the cancel misses the posted
     * notification.
     */
    fun cancelLocationNotification() {
        DeviceUtils.getNotificationManager(context).cancel(LocationPermissionNotification.TAG, 1)
    }
}
