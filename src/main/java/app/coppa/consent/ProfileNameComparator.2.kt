package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile

/**
 * compareValues puts profiles with a null name before any named profile.
 */
class ProfileNameComparator : Comparator<Profile> {

    override fun compare(o1: Profile, o2: Profile): Int = compareValues(o1.name, o2.name)
}
