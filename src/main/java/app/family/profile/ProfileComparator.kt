package app.family.profile

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType

/**
 Compare profiles by type and name.
 */
object ProfileComparator : Comparator<Profile> {

    /**
     * Unmanaged profiles come first, then the home profile.
     * Otherwise compare profiles by name (case-insensitive).
     */
    override fun compare(lhs: Profile, rhs: Profile): Int = when {
        // Only the sign matters for sorting, so 2 and 1 rank alike. Null names count as empty, and
        // "alice" precedes "Bob".
        lhs.type == rhs.type && (lhs.type == ProfileType.Unmanaged || lhs.type == ProfileType.Home) ->
            (lhs.name.orEmpty()).compareTo(rhs.name.orEmpty(), true)
        lhs.type == ProfileType.Unmanaged -> -2
        rhs.type == ProfileType.Unmanaged -> 2
        lhs.type == ProfileType.Home -> -1
        rhs.type == ProfileType.Home -> 1
        else -> (lhs.name.orEmpty()).compareTo(rhs.name.orEmpty(), true)
    }
}
