package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class CircleDeviceMapper(val viewModel: HomeBaseRepository) : Function<Device, u2.d.l<Device>> {

    override fun apply(device: Device): u2.d.l<Device> {
        // Matches the circle account against this device. DisableHomeBaseErrorHandler gets the
        // same device.
        return viewModel.parentalControlsService.circleAccount.n(DeviceHardwareMatcher(this, device))
                .f(DisableHomeBaseErrorHandler(device))
    }

}
