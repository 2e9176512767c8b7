/*
 * Predicate that keeps devices whose udid equals the udid of the given DevicesByUdidMapper; two
 * null udids also match.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Predicate

class DeviceUdidFilter<T>(private val parent : DevicesByUdidMapper<*,*>) : Predicate<T> {
    override fun test(device: T & Any): Boolean = (device as Device).udid == parent.udid
}
