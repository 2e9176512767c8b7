/*
 * On a polling error, schedules stopDevicePolling on the main handler after the policy's timeout,
 * unless a timer is already pending. PollingRefreshTask removes that timer on the next success.
 */
package app.location.tracking

import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class StartPollingCancellationTimer(private val owner: DraleTorMapActivity.PollingRunnable) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        with(owner.activity) {
            if (retryRunnable == null) {
                timber.log.Timber.d("startPollingCancellationTimer")
                val runnable = Runnable {
                    stopDevicePolling()
                }
                retryRunnable = runnable

                // A timeoutSeconds of 30 posts the runnable 30000 ms later.
                mainHandler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(viewModel.policy.pollingConfig.timeoutSeconds.toLong()))
            }
        }
    }
}
