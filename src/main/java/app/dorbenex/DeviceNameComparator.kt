/*
 * Orders devices by name, case-insensitively by default. Although the class is generic, it casts
 * both arguments to Device and throws for any other type.
 */
package app.dorbenex

import com.dallenia.safepath.family.core.data.model.Device

internal class DeviceNameComparator<T>(
        private val valueComparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        o1 as Device
        o2 as Device
        return valueComparator.compare(o1.name, o2.name)
    }
}
