/*
 * Passes each device through the parental controls circle account using DeviceHardwareMatcher; any
 * error in that chain is replaced by the original device via DisableHomeBaseErrorHandler.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class CircleDeviceMapper(val viewModel: HomeBaseRepository) : Function<Device, io.reactivex.Maybe<Device>> {

    override fun apply(device: Device): io.reactivex.Maybe<Device> {
        return viewModel.parentalControlsService.circleAccount.flatMapMaybe(DeviceHardwareMatcher(this, device))
                .onErrorResumeNext(DisableHomeBaseErrorHandler(device))
    }

}
