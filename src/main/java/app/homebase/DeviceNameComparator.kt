/*
 * Orders profile devices by name, ignoring case.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.ProfileDevice
import java.util.Comparator
import java.util.Locale

class DeviceNameComparator : Comparator<ProfileDevice> {
    /**
     * Both names are lowercased in the default locale, so "alpha" sorts before "Beta", unlike
     * plain compareTo.
     */
    override fun compare(lhs: ProfileDevice, rhs: ProfileDevice) =
            lhs.name.lowercase(Locale.getDefault()).compareTo(rhs.name.lowercase(Locale.getDefault()))
}
