/*
 * Rx function that turns an emitted device into a patch call. It builds a JSON patch from the
 * stored device and the emitted one, targets the emitted device's udid, and wraps the call so only
 * completion or error comes through.
 */
package app.contacts.provision

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable

class DeviceSingleMapper(
    private val viewModel: DeviceInfoViewModel,
    private val device: Device
) : Function<Device, Any> {
    override fun apply(t: Device): Any {
        return MaybeIgnoreElementCompletable(viewModel.deviceService.patchDevice(t.udid, DeviceUtils.createJsonPatch(device, t)))
    }
}
