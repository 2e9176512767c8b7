/*
 * When fired, stops device polling and then refreshes the devices.
 */
package activitybase

internal class PollingCancellationTask(private val poller: DeviceLocationTracker) : Runnable{
    override fun run() {
        poller.stopDevicesPolling()
        poller.refreshDevices()
    }
}
