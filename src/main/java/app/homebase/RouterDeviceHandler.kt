/*
 * Logs the retrieved Home Base device and stores it in the offline activity's device field.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseOfflineActivity
import com.dallenia.safepath.family.core.data.model.Device

class RouterDeviceHandler(private val activity: HomeBaseOfflineActivity) : (Device) -> Unit {
    override fun invoke(device: Device) {
        timber.log.Timber.i("retrieved home base device: $device")
        activity.device = device
    }
}
