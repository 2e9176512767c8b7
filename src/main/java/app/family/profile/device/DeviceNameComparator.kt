/*
 * Orders devices by name, case-insensitively, using the default locale.
 */
package app.family.profile.device

import com.dallenia.safepath.family.core.data.model.Device
import java.util.Comparator
import java.util.Locale

class DeviceNameComparator<T> : Comparator<T> {
    override fun compare(d1: T, d2: T): Int {
        // Each argument is cast to Device, so any other type throws ClassCastException. "b" sorts
        // before "C".
        val d1v: String = (d1 as Device).name.lowercase(Locale.getDefault())
        val d2v: String = (d2 as Device).name.lowercase(Locale.getDefault())
        return d1v.compareTo(d2v)
    }
}
