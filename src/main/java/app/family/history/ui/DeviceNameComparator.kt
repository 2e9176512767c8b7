/*
 * Orders items by device name, with null names first; each item must be a Device.
 */
package app.family.history.ui

import com.dallenia.safepath.family.core.data.model.Device

class DeviceNameComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T) = compareValues((first as Device).name, (second as Device).name)
}
