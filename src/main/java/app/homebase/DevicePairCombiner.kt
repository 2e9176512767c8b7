/*
 * A stateless RxJava combiner that joins two emitted devices into one pair, keeping them in
 * argument order.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.BiFunction

object DevicePairCombiner : BiFunction<Device, Device, Pair<Device, Device>> {
    override fun apply(device1: Device, device2: Device) = Pair(device1, device2)
}
