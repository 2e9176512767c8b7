package app.family.profile.device

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import io.reactivex.functions.Function

class UnassignedDeviceMapper constructor(private val viewModel: DeviceProfileViewModel): Function<List<Device>, List<Device>> {
    override fun apply(list: List<Device>): List<Device> {
        // No profile id filter here; a device without a profile is kept.
        return viewModel.sortDevices(list.filter { it.type != DeviceType.Router && !it.isCircleGoDevice && it.profile?.let { profile -> viewModel.isHiddenAdminProfile(profile) } != true })
    }
}
