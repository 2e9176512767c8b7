package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Consumer

/**
 * Takes failures of the circle account lookup in CircleDeviceMapper. device may be null.
 */
class DisableHomeBaseErrorHandler(val device: Device?) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        timber.log.Timber.e("Failed to retrieve circle account info, default to found device info")
        io.reactivex.Maybe.just(device)
    }

}
