/*
 * Turns a newly created device into a ProvisionBundle. It authorizes the router under the parent's
 * device name, then hands the token bundle to ProvisionTokenMapper. It also keeps the parent and
 * profile for that mapper to read.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DeviceProvisionMapper(val parent: HomeBaseDeviceCreator,
                            val profile: Profile)
    : Function<Device, SingleSource<ProvisionBundle>> {
    override fun apply(device: Device): SingleSource<ProvisionBundle> {
        // Any failure, from authorize or from later provisioning, reaches ProvisionErrorHandler2
        // with this device.
        return parent.service.routerService.authorize(parent.deviceName)
            .flatMap(ProvisionTokenMapper(this))
            .onErrorResumeNext(ProvisionErrorHandler2(this, device))
    }
}
