/*
 * Fallback for a failed circle account lookup: it logs the failure and emits the device it was
 * built with, so the stream goes on with that device.
 */
package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class DisableHomeBaseErrorHandler(val device: Device?) : Function<Throwable, MaybeSource<Device>> {

    override fun apply(e: Throwable): MaybeSource<Device> {
        timber.log.Timber.e("Failed to retrieve circle account info, default to found device info")
        return io.reactivex.Maybe.just(device)
    }

}
