package activitybase

import com.dallenia.safepath.family.core.data.model.DeviceType

internal class PollingErrorConsumer<T>(private val owner: DeviceLocationTracker.PollingScope) : io.reactivex.functions.Consumer<T>{
    override fun accept(t: T) {
        // Only one cancellation timer is pending at a time; further errors do not restart its
        // delay.
        if (owner.tracker.pendingTask == null) {
            /**
             * after one report interval without a successful poll,
             * stop polling and refresh the device views
             */
            timber.log.Timber.d("startPollingCancellationTimer")
            val task = PollingCancellationTask(owner.tracker)
            owner.tracker.pendingTask = task
            // The delay always uses the SmartPhone report interval, whatever the device types are.
            owner.tracker.mainHandler.postDelayed(task,
                    owner.tracker.profileLocationViewModel.getReportIntervalMillis(DeviceType.SmartPhone))

        }
    }
}
