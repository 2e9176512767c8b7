/*
 * Pairs two devices in the order received, for use as a zip combiner.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.BiFunction

object DevicePairZipper : BiFunction<Device, Device, Pair<Device, Device>> {
    override fun apply(d1: Device, d2: Device): Pair<Device, Device> {
        return Pair(d1, d2)
    }
}
