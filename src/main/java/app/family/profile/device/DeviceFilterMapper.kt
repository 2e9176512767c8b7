package app.family.profile.device

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import io.reactivex.functions.Function

// Keeps the given profile's devices, skipping routers, Circle Go devices and hidden admin profiles
class DeviceFilterMapper constructor(private val viewModel: DeviceProfileViewModel,
                                     private val profileId: Long): Function<List<Device>, List<Device>> {
    override fun apply(list: List<Device>): List<Device> {
        // A device whose profile isn't found is kept, since isHiddenAdminProfile then returns
        // false. The result is sorted by lowercase name.
        return viewModel.sortDevices(list.filter { it.type != DeviceType.Router && !it.isCircleGoDevice && it.profile == profileId && viewModel.isHiddenAdminProfile(it.profile) == false })
    }
}
