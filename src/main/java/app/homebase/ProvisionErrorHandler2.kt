package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ProvisionErrorHandler2(val parent: DeviceProvisionMapper,
                             val device: Device)
    : Function<Throwable, SingleSource<ProvisionBundle>> {
    override fun apply(throwable: Throwable): SingleSource<ProvisionBundle> {
        // Marks the device to ignore reset, then rethrows the original error so the caller still
        // fails. If the marking fails, that error replaces the original.
        return parent.parent.service.deviceService.setDeviceIgnoreReset(device, true)
            .andThen(Single.error(throwable))
    }
}
