/*
 * Runs after a polling refresh succeeds. It first cancels any pending polling cancellation timer.
 * It then walks the provider and requester devices, updating each one's retry timer and last
 * polling date. Finally it stops polling unless some device has a fresh location and the zoom
 * level feature check passes.
 */
package app.location.tracking

import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import io.reactivex.functions.Action
import java.util.Date

internal class PollingRefreshTask(
    private val owner: DraleTorMapActivity.PollingRunnable,
    private val pollingDate: Date
) : Action {
    override fun run() {
        with(owner.activity) {
            // Clears the timer posted by StartPollingCancellationTimer, so an earlier error can no
            // longer stop polling.
            retryRunnable?.let {
                timber.log.Timber.d("stopPollingCancellationTimer")
                mainHandler.removeCallbacks(it)
                retryRunnable = null
            }

            // stays true until some device reports a valid real time location
            var allMembersSatisfied = true
            viewModel.findDevicesByUdid(providerUdid, requesterUdid).forEach { member ->
                if (viewModel.canAccess(member)) {
                    if (viewModel.policy.hasActiveObservers(member)) {
                        if (!viewModel.policy.isLocationStale(member)) {
                            timber.log.Timber.i("real time tracking location valid|device:%s", member.name)
                            stopRetryTimer(member)
                            viewModel.policy.setLastPollingDate(member, pollingDate)
                            allMembersSatisfied = false
                        } else {
                            // The device has observers but a stale location, so its date is
                            // cleared and the retry timer is armed to cancel polling on timeout.
                            viewModel.policy.setLastPollingDate(member, null)
                            startRetryTimer(member, cancelPollingOnTimeout = true)
                        }
                    } else {
                        startRetryTimer(member, cancelPollingOnTimeout = false)
                        requestRealtimeTracking(member)
                    }
                } else {
                    viewModel.policy.setLastPollingDate(member, null)
                    stopRetryTimer(member)
                }
            }

            // Example: a fresh provider and an inaccessible requester make the flag false here, so
            // polling continues if hasFeature passes. If both devices are stale, polling stops.
            if (!allMembersSatisfied && viewModel.hasFeature(lastZoomLevel)) {
                return@with
            }

            stopDevicePolling()
        }
    }
}
