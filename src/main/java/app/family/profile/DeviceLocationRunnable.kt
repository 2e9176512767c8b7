/*
 * Rx action that keeps at most one DeviceLocationTimeout pending per activity. When none is
 * stored, it creates one, saves it on the activity and posts it on the activity's handler.
 */
package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class DeviceLocationRunnable(private val activity: DeviceLocationActivity) : Action {
    override fun run() {
        // Device timeout based on type
        if (activity.timeoutRunnable == null) {
            DeviceLocationTimeout(activity)
                .let {
                    activity.timeoutRunnable = it
                    activity
                        .handler
                        .postDelayed(
                            it,
                            TimeUnit.SECONDS.toMillis(activity.deviceViewModel.clientConfigurationService.getDeviceWeight(activity.device.type).toLong())
                        )
                }
        }
    }
}
