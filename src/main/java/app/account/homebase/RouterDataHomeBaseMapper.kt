/*
 * Given the router device, looks up the home base by client name and reboots it with the router's
 * local token through HomeBaseTokenMapper.
 */
package app.account.homebase

import app.R
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.RouterData
import io.reactivex.functions.Function

class RouterDataHomeBaseMapper(val viewModel: HomeBaseRepository) : Function<Device, io.reactivex.Completable> {

    override fun apply(device: Device): io.reactivex.Completable {
        // If the device data is not RouterData, this cast throws, and the Completable fails before
        // any lookup.
        val routerData = device.data as RouterData
        return viewModel.homeBaseService
                .findHomeBase(viewModel.resources.getString(R.string.home_base_client_name))
                .flatMapCompletable(HomeBaseTokenMapper(this, routerData))
    }

}
