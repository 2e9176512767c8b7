/*
 * Orders profile devices by name ignoring case, lowercasing with the default locale, so "apple"
 * sorts before "Zed". Anything that is not a ProfileDevice fails the cast.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.ProfileDevice
import java.util.Comparator
import java.util.Locale

class ProfileDeviceNameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val name1 = (first as ProfileDevice).name.lowercase(Locale.getDefault())
        val name2 = (second as ProfileDevice).name.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
