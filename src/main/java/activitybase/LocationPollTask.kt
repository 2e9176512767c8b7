/*
 * Evaluates a profile's devices on each polling pass, with all shared state living on
 * owner.tracker. It first cancels any pending cancellation timer. It then sorts every device by
 * whether real-time tracking is enabled, has active observers and has a fresh location, and
 * updates its last-seen date, retry timer and connection state to match. Polling ends unless some
 * device was found Live.
 */
package activitybase

import app.family.devicetracking.RealTimeTracker.ConnectionState
import java.util.Date

internal class LocationPollTask(private val owner: DeviceLocationTracker.PollingScope, private val pollingDate: Date) : io.reactivex.functions.Action{

    override fun run() {
        // The cancellation timer armed by PollingErrorConsumer is cleared so it does not stop
        // polling after this pass, and the field is reset so a later failure can arm it again.
        if (owner.tracker.pendingTask != null) {
            timber.log.Timber.d("stopPollingCancellationTimer")
            owner.tracker.mainHandler.removeCallbacks(owner.tracker.pendingTask as Runnable)
            owner.tracker.pendingTask = null
        }
        // Stays true unless at least one device is Live, so an empty device list also stops
        // polling.
        var stopPolling = true
        val devices = owner.tracker.profileLocationViewModel.getDevicesByProfile(owner.tracker.profileId)

        for (device in devices) {
            when {
                owner.tracker.profileLocationViewModel.isRealTimeTrackingEnabled(device) -> {
                    when (owner.tracker.profileLocationViewModel.realTimeTrackingHelper.hasActiveObservers(device)) {
                        true -> {

                            if (!owner.tracker.profileLocationViewModel.realTimeTrackingHelper.isLocationStale(device)) {
                                /**
                                 *  real-time location is valid, so mark the device live and keep polling
                                 */

                                timber.log.Timber.i("real time tracking location valid|device: ${device.udid}")
                                owner.tracker.stopRetryTimer(device)
                                owner.tracker.profileLocationViewModel.updateLastSeen(device, pollingDate)
                                owner.tracker.onDeviceStatusChanged(ConnectionState.Live, device)
                                stopPolling = false

                            } else {

                                // A stale location clears last-seen and starts the retry timer
                                // with true, unlike the false used when tracking is not yet
                                // running.
                                owner.tracker.profileLocationViewModel.updateLastSeen(device, null)
                                owner.tracker.startRetryTimer(device, true)
                                owner.tracker.onDeviceStatusChanged(ConnectionState.ConnectionLost, device)
                            }

                        }

                        false -> { /** real-time tracking is not running for this device, so start it */
                            owner.tracker.startRetryTimer(device, false)
                            owner.tracker.startRealTimeTracking(device)
                        }
                    }
                }

                else -> { /** real-time tracking is off for this device, so remove the lastSeen date */
                    owner.tracker.profileLocationViewModel.updateLastSeen(device, null)
                    owner.tracker.stopRetryTimer(device)
                }
            }
        }


        if (stopPolling) {
            owner.tracker.stopDevicesPolling()
        }
    }

}
