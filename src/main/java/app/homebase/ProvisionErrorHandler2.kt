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
        // Removes the device just created from the account (its store entry stays), then rethrows
        // the original error so the caller still fails. If the removal fails, that error replaces it.
        return parent.parent.service.deviceService.deleteDevice(device, true)
            .andThen(Single.error(throwable))
    }
}
